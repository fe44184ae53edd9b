/*
 * Starts a background download of the row's video to the app folder with notification progress: it
 * bounces the view, raises and shows the shared download counter, shows a toast, then sets
 * downloadMode 1 and runs a DownloadTask when storage permission allows.
 */
package video.vidstatus.vidma.Adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final StatusItem item;

    public DownloadClickListener(VideoAdapter.VideoViewHolder videoViewHolder, StatusItem statusItem) {
        this.holder = videoViewHolder;
        this.item = statusItem;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        // Pre-increment, so with downloadCount 120 the row shows 121.
        holder.downloadCountText.setText(String.valueOf(++holder.adapter.downloadCount));
        Toast.makeText(holder.adapter.activity, "Download started in background...", Toast.LENGTH_SHORT).show();
        // A null videoUrl starts nothing, though the counter was already raised.
        if (item.videoUrl != null) {
            // Must be set before the task runs, since startDownload, createOutputUri and the
            // status listener all read it.
            MainVideoActivity.downloadMode = 1;
            if (Build.VERSION.SDK_INT < 23) {
                holder.adapter.new DownloadTask(item.videoUrl).execute(new Void[0]);
            } else if (!(holder.adapter.activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                // When permission is missing, only a request with code 6 is made; this tap starts
                // no download.
                if (!(holder.adapter.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                    holder.adapter.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 6);
                }
            } else {
                holder.adapter.new DownloadTask(item.videoUrl).execute(new Void[0]);
            }
        }
    }
}
