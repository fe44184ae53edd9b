/*
 * Click handler that ignores every tap. The holder argument is accepted but not stored.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoListAdapter.VideoViewHolder holder) {
    }

    @Override
    public void onClick(View view) {

    }
}
