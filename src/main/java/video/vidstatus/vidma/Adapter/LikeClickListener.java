package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.R;

/**
 * likeCount belongs to the adapter, so a tap changes the number every row shows.
 */
public class LikeClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;

    public LikeClickListener(VideoAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        holder.adapter.likeCount++;
        holder.likeCountText.setText(String.valueOf(holder.adapter.likeCount));
    }
}
