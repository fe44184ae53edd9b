/*
 * Cancel button of the download dialog. It clears the adapter's downloadStarted flag, so a later
 * completion callback returns without touching the dialog views, and then dismisses the dialog.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

public class DialogCancelClickListener implements View.OnClickListener {
    public final DialogShowRunnable owner;

    public DialogCancelClickListener(DialogShowRunnable owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.owner.downloadStarted = false;
        this.owner.owner.owner.dialog.dismiss();
    }
}
