/*
 * Reruns the discover load on a pull-to-refresh. DiscoverResponseHandler stops the refresh
 * indicator once the response or the error has been parsed.
 */
package video.vidstatus.vidma.Fregment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoverFragment fragment;

    public RefreshListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadDiscoverSections();
    }
}
