/*
 * Starts a new video load and swaps the offline views for the progress gif. This roughly reverses
 * the visibility changes VideoErrorListener makes on a network error.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;

public class RetryClickListener2 implements View.OnClickListener {

    private final MainVideoActivity owner;

    public RetryClickListener2(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadVideos();
        owner.noInternetLayout.setVisibility(View.GONE);
        owner.progressGif.setVisibility(View.VISIBLE);
        owner.messageView.setVisibility(View.INVISIBLE);
        owner.iconView.setVisibility(View.INVISIBLE);
    }
}
