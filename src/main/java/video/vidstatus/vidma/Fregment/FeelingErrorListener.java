package video.vidstatus.vidma.Fregment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An error prints an empty line and closes the fragment's progress dialog.
 */
public class FeelingErrorListener implements Response.ErrorListener {
    public final FeelingFragment fragment;

    public FeelingErrorListener(FeelingFragment feelingFragment) {
        this.fragment = feelingFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("");
        this.fragment.pd.dismiss();
    }
}
