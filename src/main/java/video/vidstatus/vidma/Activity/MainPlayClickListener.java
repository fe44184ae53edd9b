/*
 * Resumes the owner's player by setting play-when-ready to true, then closes the owner's
 * exitDialog. A caught exception is neither logged nor rethrown.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;

public class MainPlayClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public MainPlayClickListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed whether or not setPlayWhenReady(true) throws.
        try {
            owner.player.setPlayWhenReady(true);
            owner.exitDialog.dismiss();
        } catch (Exception e) {
            owner.exitDialog.dismiss();
        }
    }
}
