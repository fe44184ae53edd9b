/*
 * Hands the raw body of a successful trending request to TrendingFragment.showTrending, which
 * parses it, may retry with the fallback service, and fills the list.
 */
package video.vidstatus.vidma.Fregment;

import com.android.volley.Response;

public class TrendingResponseListener implements Response.Listener<String> {
    public final TrendingFragment fragment;

    public TrendingResponseListener(TrendingFragment trendingFragment) {
        this.fragment = trendingFragment;
    }

    @Override
    public void onResponse(String str) {
        this.fragment.showTrending(str);
    }
}
