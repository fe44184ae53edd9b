package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.R;

/**
 * likeCount belongs to the adapter; a tap loads it with this row's shown count and raises it.
 */
public class LikeClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;

    public LikeClickListener(VideoAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        holder.adapter.likeCount = Integer.parseInt(holder.likeCountText.getText());
        holder.adapter.likeCount++;
        holder.likeCountText.setText(String.valueOf(holder.adapter.likeCount));
    }
}
