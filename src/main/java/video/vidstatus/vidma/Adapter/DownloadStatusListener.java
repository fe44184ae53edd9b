/*
 * Reflects download state in the notification or the share dialog through fields the adapter
 * holds. Notification updates rebuild from adapter.notificationBuilder and repost under the static
 * notificationId as it stands at callback time. Dialog updates write into the views
 * DialogSetupRunnable stored, and also set the static videoReady: true on completion, false on
 * failure.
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
 * Receives download callbacks. downloadMode == 1 means the download button started the download,
 * so progress goes to a notification. Any other value means the share button started it, so the
 * dialog views are updated.
 */
public class DownloadStatusListener implements DownloadStatusListenerV1 {
    public final VideoAdapter adapter;

    public DownloadStatusListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public void onDownloadComplete(DownloadRequest downloadRequest) {
        if (MainVideoActivity.downloadMode == 1) {
            adapter.notificationBuilder.setContentText("Download complete");
            adapter.notificationBuilder.setProgress(100, 100, false);
            adapter.notificationManager.notify(VideoAdapter.notificationId, adapter.notificationBuilder.build());
            Toast.makeText(adapter.context, "Video Downloaded", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT < 21) {
            if (adapter.readyDialogEnabled) {
                VideoAdapter.videoReady = true;
                adapter.icon.setImageResource(R.drawable.righttick);
                // The spinner disappears while the number bar stays, at 100.
                adapter.progressBar.setVisibility(View.GONE);
                adapter.numberProgressBar.setProgress(100);
                adapter.title.setText("Video Ready To Share");
                adapter.message.setText("Video Will Deleted Automatically After Some Minute ! Share As Early As You Can");
                // The button appears only at this point, relabelled for sharing.
                adapter.button.setVisibility(View.VISIBLE);
                adapter.button.setText("Share Now");
            }
        } else if (adapter.readyDialogEnabled) {
            VideoAdapter.videoReady = true;
            adapter.icon.setImageResource(R.drawable.righttick);
            adapter.progressBar.setVisibility(View.GONE);
            adapter.numberProgressBar.setProgress(100);
            adapter.title.setText("Video Ready To Share");
            adapter.message.setText("Video Will Deleted Automatically After Some Minute ! Share As Early As You Can");
            adapter.button.setVisibility(View.VISIBLE);
            adapter.button.setText("Share Now");
        }
    }

    @Override
    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        if (MainVideoActivity.downloadMode == 1) {
            Toast.makeText(adapter.context, "Download Failed , Retry again", Toast.LENGTH_SHORT).show();
            Log.i("System", errorMessage);
            // max 0 and progress 0 take the progress bar off the notification
            adapter.notificationBuilder.setProgress(0, 0, false);
            adapter.notificationBuilder.setContentText("Download Failed");
            adapter.notificationManager.notify(VideoAdapter.notificationId, adapter.notificationBuilder.build());
            // Returning keeps the dialog updates below from running in notification mode.
            return;
        }
        // Unlike completion, failure updates the dialog views without checking readyDialogEnabled.
        VideoAdapter.videoReady = false;
        adapter.icon.setImageResource(R.drawable.wait);
        adapter.progressBar.setVisibility(View.GONE);
        // Both the spinner and the number bar are hidden, leaving only the text and a Close
        // button.
        adapter.numberProgressBar.setVisibility(View.GONE);
        adapter.title.setText("Video Failed");
        adapter.message.setText("Video is not ready to share ! try again in few minutes");
        adapter.button.setVisibility(View.VISIBLE);
        adapter.button.setText("Close");
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
        // Multiplying in long before dividing keeps whole percents, e.g. 2,500,000 of 10,000,000
        // bytes gives 250,000,000 / 10,000,000 = 25. This value only fills the notification text;
        // both bars use the library's progress argument.
        long percent = (downloadedBytes * 100) / totalBytes;
        if (MainVideoActivity.downloadMode == 1) {
            adapter.notificationBuilder.setProgress(100, progress, false);
            adapter.notificationBuilder.setContentText("Downloading (" + percent + "%)");
            adapter.notificationManager.notify(VideoAdapter.notificationId, adapter.notificationBuilder.build());
            return;
        }
        // Dialog mode only moves the number bar, whose max is 100.
        adapter.numberProgressBar.setProgress(progress);
    }
}
