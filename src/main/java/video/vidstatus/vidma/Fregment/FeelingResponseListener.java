/*
 * Hands the raw body of a successful feeling request to FeelingFragment.showFeelings, which parses
 * it and fills the list.
 */
package video.vidstatus.vidma.Fregment;

import com.android.volley.Response;

public class FeelingResponseListener implements Response.Listener<String> {
    public final FeelingFragment fragment;

    public FeelingResponseListener(FeelingFragment feelingFragment) {
        this.fragment = feelingFragment;
    }

    @Override
    public void onResponse(String str) {
        this.fragment.showFeelings(str);
    }
}
