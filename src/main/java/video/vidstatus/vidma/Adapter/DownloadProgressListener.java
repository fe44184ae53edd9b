/*
 * Takes the download manager's callbacks for a VideoListAdapter download. The static allowShare
 * flag is set on a dialog-mode completion and cleared on a dialog-mode failure.
 * DialogReadClickListener checks that flag before sharing.
 */
package video.vidstatus.vidma.Adapter;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.R;

/**
 * Reports download events to the notification when downloadMode is 1 (background download).
 * Otherwise it updates the dialog views set up by DialogShowRunnable.
 */
public class DownloadProgressListener implements DownloadStatusListenerV1 {
    public final VideoListAdapter owner;

    public DownloadProgressListener(VideoListAdapter owner2) {
        this.owner = owner2;
    }

    @Override
    public void onDownloadComplete(DownloadRequest downloadRequest) {
        // Background download: report through the notification
        if (MainVideoActivity.downloadMode == 1) {
            this.owner.notificationBuilder.setContentText("Download complete");
            this.owner.notificationBuilder.setProgress(100, 100, false);
            this.owner.notificationManager.notify(VideoListAdapter.notificationId, this.owner.notificationBuilder.build());
            Toast.makeText(this.owner.context, "Video Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT < 21) {
                if (!this.owner.downloadStarted) {
                    return;
                }
            } else if (!this.owner.downloadStarted) {
                return;
            }
            // This must be set before the button appears, because a tap on that button checks the
            // flag to decide whether to share.
            VideoListAdapter.allowShare = true;
            this.owner.icon.setImageResource(R.drawable.righttick);
            this.owner.progressBar.setVisibility(View.GONE);
            this.owner.downloadProgress.setProgress(100);
            this.owner.title.setText("Video Ready To Share");
            this.owner.message.setText("Video Will Deleted Automatically After Some Minute ! Share As Early As You Can");
            this.owner.button.setVisibility(View.VISIBLE);
            // The same button reads "Close" after a failure; the two texts map to allowShare being
            // true or false.
            this.owner.button.setText("Share Now");
        }
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
        // The shown percent is computed again from the byte counts. For 2,500,000 of 10,000,000
        // bytes, 250,000,000 / 10,000,000 = 25. Multiplying as long before dividing keeps the
        // result from truncating to 0.
        long progress2 = (downloadedBytes * 100L) / totalBytes;
        if (MainVideoActivity.downloadMode == 1) {
            // The notification bar uses the library's own progress value against a max of 100,
            // while the text uses the byte-based percent.
            this.owner.notificationBuilder.setProgress(100, progress, false);
            this.owner.notificationBuilder.setContentText("Downloading" + " (" + progress2 + "%)");
            this.owner.notificationManager.notify(VideoListAdapter.notificationId, this.owner.notificationBuilder.build());
            // Returning here leaves the dialog views untouched in background mode.
            return;
        }
        this.owner.downloadProgress.setProgress(progress);
    }

    @Override
    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        if (MainVideoActivity.downloadMode == 1) {
            Toast.makeText(this.owner.context, "Download Failed , Retry again", Toast.LENGTH_SHORT).show();
            Log.i("System", errorMessage);
            // max 0 and progress 0 take the progress bar off the notification
            this.owner.notificationBuilder.setProgress(0, 0, false);
            this.owner.notificationBuilder.setContentText("Download Failed");
            this.owner.notificationManager.notify(VideoListAdapter.notificationId, this.owner.notificationBuilder.build());
            return;
        }
        // With allowShare cleared, a tap on the "Close" button only dismisses the dialog.
        VideoListAdapter.allowShare = false;
        this.owner.icon.setImageResource(R.drawable.wait);
        this.owner.progressBar.setVisibility(View.GONE);
        // Both the spinner and the number bar are hidden, so only the icon, texts and button stay
        // visible.
        this.owner.downloadProgress.setVisibility(View.GONE);
        this.owner.title.setText("Video Failed");
        this.owner.message.setText("Video is not ready to share ! try again in few minutes");
        this.owner.button.setVisibility(View.VISIBLE);
        this.owner.button.setText("Close");
    }
}
