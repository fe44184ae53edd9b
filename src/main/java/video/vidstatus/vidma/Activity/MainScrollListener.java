package video.vidstatus.vidma.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class MainScrollListener extends RecyclerView.OnScrollListener{

    private final MainVideoActivity owner;

    public MainScrollListener(MainVideoActivity owner){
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
            owner.selectedIndex = newSelected;
            owner.releasePlayer();
            if (owner.adapter.getItemViewType(owner.selectedIndex) == 0) {
                owner.playVideoAt((owner.selectedIndex));
            }
        }
    }
}
