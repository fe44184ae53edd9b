/*
 * Closes the share dialog, first clearing readyDialogEnabled so a later completion callback leaves
 * the dismissed dialog's views alone.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DialogSetupRunnable setupTask;

    public CancelClickListener(DialogSetupRunnable setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public void onClick(View view) {
        setupTask.dialogThread.adapter.readyDialogEnabled = false;
        setupTask.dialogThread.adapter.dialog.dismiss();
    }
}
