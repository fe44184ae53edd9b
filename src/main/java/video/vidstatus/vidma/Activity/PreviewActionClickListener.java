/*
 * Plays the bounce_click animation on the clicked view, then calls CreationPreviewActivity.share
 * with the owner and its path. startAnimation returns at once, so sharing is not delayed.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.R;

public class PreviewActionClickListener implements View.OnClickListener {

    private final CreationPreviewActivity owner;

    public PreviewActionClickListener(CreationPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(owner, R.anim.bounce_click));
        CreationPreviewActivity.share(owner, owner.path);
    }
}
