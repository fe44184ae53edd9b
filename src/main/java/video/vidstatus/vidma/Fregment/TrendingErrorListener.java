package video.vidstatus.vidma.Fregment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An error prints an empty line and closes the fragment's progress dialog.
 */
public class TrendingErrorListener implements Response.ErrorListener {
    public final TrendingFragment fragment;

    public TrendingErrorListener(TrendingFragment trendingFragment) {
        this.fragment = trendingFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("");
        this.fragment.pd.dismiss();
    }
}
