/*
 * Handles the download control on a video row. It bounces the view, adds one to the adapter's
 * downloadCount and shows that count in the row's ticker. When the item has a video URL, it
 * switches to background mode and starts the adapter's DownloadTask. From API 23 on, the task
 * starts only if write storage permission is already granted; otherwise the permission is
 * requested and this tap downloads nothing.
 */
package video.vidstatus.vidma.Adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.robinhood.ticker.TickerView;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class ShareCounterClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder owner;

    public final StatusItem model;

    public ShareCounterClickListener(VideoListAdapter.VideoViewHolder videoViewHolder, StatusItem statusItem) {
        this.owner = videoViewHolder;
        this.model = statusItem;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this.owner.listAdapter.context, R.anim.bounce));

        VideoListAdapter.VideoViewHolder videoViewHolder = this.owner;

        TickerView tickerView = videoViewHolder.downloadText;

        VideoListAdapter videoListAdapter = videoViewHolder.listAdapter;

        // downloadCount lives on the adapter, not on the row, so taps on every row add to the same
        // counter.
        videoListAdapter.downloadCount++;

        tickerView.setText(String.valueOf(videoListAdapter.downloadCount));

        Toast.makeText(this.owner.listAdapter.activity, "Download started in background...", Toast.LENGTH_SHORT).show();

        String link = this.model.videoUrl;
        if (link != null) {
            // Mode 1 sends DownloadProgressListener's reports to the notification instead of the
            // dialog.
            MainVideoActivity.downloadMode = 1;
            // Below API 23, storage permission is granted at install, so the download starts
            // directly.
            if (Build.VERSION.SDK_INT < 23) {
                this.owner.listAdapter.new DownloadTask(link).execute(new Void[0]);
            } else if (this.owner.listAdapter.activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                this.owner.listAdapter.new DownloadTask(this.model.videoUrl).execute(new Void[0]);
            } else if (this.owner.listAdapter.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Request code 6 is handed back to the activity's onRequestPermissionsResult along
                // with the user's answer.
                this.owner.listAdapter.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 6);
            }
        }
    }
}
