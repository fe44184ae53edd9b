/*
 * Share or close button of the download dialog. It shares the adapter's downloadFile only when the
 * static allowShare flag was set by a completed download, and it dismisses the dialog in every
 * case.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

public class DialogReadClickListener implements View.OnClickListener {
    public final DialogShowRunnable owner;

    public DialogReadClickListener(DialogShowRunnable owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        if (VideoListAdapter.allowShare) {
            VideoListAdapter videoListAdapter = this.owner.owner.owner;
            videoListAdapter.shareFile(videoListAdapter.downloadFile);
        }
        this.owner.owner.owner.dialog.dismiss();
    }
}
