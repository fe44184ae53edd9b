/*
 * Keeps a reference to the DiscoverFragment it is created for and is handed to CategoryAdapter as
 * its category click listener.
 */
package video.vidstatus.vidma.Fregment;

import video.vidstatus.vidma.Adapter.CategoryAdapter;

public class DiscoverItemListener implements CategoryAdapter.CategoryClickListener {
    public final DiscoverFragment fragment;

    public DiscoverItemListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }
}
