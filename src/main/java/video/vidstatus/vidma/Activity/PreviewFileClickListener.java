/*
 * Plays the bounce_click animation on the clicked view and asks the owner to show its delete
 * dialog. The File is built from owner.path as read at click time.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;

import video.vidstatus.vidma.R;

public class PreviewFileClickListener implements View.OnClickListener{

    private final CreationPreviewActivity owner;

    public PreviewFileClickListener(CreationPreviewActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(owner,R.anim.bounce_click));
        owner.showDeleteDialog(new File(owner.path));
    }
}
