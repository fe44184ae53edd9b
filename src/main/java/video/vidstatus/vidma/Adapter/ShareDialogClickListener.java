package video.vidstatus.vidma.Adapter;

import android.view.View;

/**
 * OK button of the share dialog. Sharing happens only while VideoAdapter.allowShare is set.
 */
public class ShareDialogClickListener implements View.OnClickListener {
    public final DialogSetupRunnable holder;

    public ShareDialogClickListener(DialogSetupRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (VideoAdapter.allowShare)
            holder.owner.adapter.shareFile(holder.owner.adapter.downloadFile);
        // The dialog is dismissed whether or not sharing happened.
        holder.owner.adapter.dialog.dismiss();
    }
}
