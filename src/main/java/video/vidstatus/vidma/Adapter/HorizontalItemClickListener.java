/*
 * Opens the video player for a tapped thumbnail, passing the category's whole video list and the
 * index captured at bind time. It walks from the holder out to CategoryAdapter.clickListener,
 * which must be a DiscoverItemListener or the cast throws.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

import java.util.ArrayList;

import video.vidstatus.vidma.Fregment.DiscoverItemListener;

public class HorizontalItemClickListener implements View.OnClickListener {
    public final CategoryAdapter.HorizontalVideoAdapter.ThumbnailViewHolder holder;
    public final ArrayList videos;
    public final int position;

    @Override
    public void onClick(View view) {
        ((DiscoverItemListener) holder.horizontalAdapter.categoryAdapter.clickListener).fragment.openVideoPlayer(videos,position);
    }

    public HorizontalItemClickListener(CategoryAdapter.HorizontalVideoAdapter.ThumbnailViewHolder holder, ArrayList videos, int position) {
        this.holder = holder;
        this.videos = videos;
        this.position = position;
    }
}
