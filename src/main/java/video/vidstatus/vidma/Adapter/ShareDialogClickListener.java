package video.vidstatus.vidma.Adapter;

import android.view.View;

/**
 * OK button of the share dialog. Sharing happens only while VideoAdapter.videoReady is set.
 */
public class ShareDialogClickListener implements View.OnClickListener {
    public final DialogSetupRunnable holder;

    public ShareDialogClickListener(DialogSetupRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (VideoAdapter.videoReady)
            holder.dialogThread.adapter.shareFile(holder.dialogThread.adapter.outputFile);
        // The dialog is dismissed whether or not sharing happened.
        holder.dialogThread.adapter.dialog.dismiss();
    }
}
