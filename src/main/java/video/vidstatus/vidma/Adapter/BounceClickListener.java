/*
 * Plays the bounce animation on the tapped view and does nothing else; the holder supplies the
 * adapter's context used to load it.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.R;

public class BounceClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;

    public BounceClickListener(VideoAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
    }
}
