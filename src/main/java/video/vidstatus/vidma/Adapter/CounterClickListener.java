/*
 * Handles a tap on a row's like control. It plays the bounce animation, reads the number shown in
 * the row's likeText, adds one, and writes the new number back into the row.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.R;

public class CounterClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder owner;

    public CounterClickListener(VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.owner = videoViewHolder;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this.owner.listAdapter.context, R.anim.bounce));
        VideoListAdapter.VideoViewHolder videoViewHolder = this.owner;
        VideoListAdapter videoListAdapter = videoViewHolder.listAdapter;
        // likeCount lives on the adapter: it takes this row's shown count before going up by one.
        videoListAdapter.likeCount = Integer.parseInt(videoViewHolder.likeText.getText());
        videoListAdapter.likeCount++;
        // If the row shows 41, likeCount goes from 41 to 42 and the row shows "42".
        // Integer.parseInt throws NumberFormatException if the shown text is not a plain integer.
        videoViewHolder.likeText.setText(String.valueOf(videoListAdapter.likeCount));
    }
}
