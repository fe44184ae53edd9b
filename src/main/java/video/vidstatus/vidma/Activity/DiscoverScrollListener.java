package video.vidstatus.vidma.Activity;

import androidx.recyclerview.widget.RecyclerView;

import video.vidstatus.vidma.Adapter.VideoListAdapter;

public class DiscoverScrollListener extends RecyclerView.OnScrollListener{

    private final DiscoverVideoPlayActivity owner;

    public DiscoverScrollListener(DiscoverVideoPlayActivity owner){
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // each item fills the list, so the offset divided by the height gives the visible item
        int newSelected = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
        // Work happens only when the page changes: offset 2000 over height 800 gives page 2.
        // releasePlayer runs before playVideoAt, and an ad row gets no playback.
        if (newSelected != owner.selectedIndex) {
            owner.activity.selectedIndex = newSelected;
            owner.releasePlayer();
            if (owner.adapter.getItemViewType(owner.selectedIndex) == VideoListAdapter.VIDEO_TYPE) {
                owner.playVideoAt((owner.selectedIndex));
            }
        }
    }
}
