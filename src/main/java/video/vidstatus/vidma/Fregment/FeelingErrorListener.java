package video.vidstatus.vidma.Fregment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Keeps no reference to the fragment, and an error only prints an empty line.
 */
public class FeelingErrorListener implements Response.ErrorListener {
    public FeelingErrorListener(FeelingFragment feelingFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("");
    }
}
