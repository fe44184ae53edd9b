/*
 * Starts a share download for the row's video: it bumps the shared share counter, re-enables
 * dialog updates and sets downloadMode to 2, so startDownload opens the share dialog and saves
 * into the share folder instead of notifying.
 */
package video.vidstatus.vidma.Adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.robinhood.ticker.TickerView;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class ShareClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final StatusItem item;

    public ShareClickListener(VideoAdapter.VideoViewHolder videoViewHolder, StatusItem statusItem) {
        this.holder = videoViewHolder;
        this.item = statusItem;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        TickerView textView = holder.shareCountText;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        VideoAdapter videoAdapter = holder.adapter;
        // The ticker gets the value before the increment: with shareCount 40 it shows 40 and the
        // field becomes 41.
        int i = videoAdapter.shareCount;
        videoAdapter.shareCount = i + 1;
        sb.append(i);
        textView.setText(sb.toString());
        holder.adapter.readyDialogEnabled = true;
        MainVideoActivity.downloadMode = 2;
        // Below API 23 storage permission is granted at install, so the download starts at once.
        if (Build.VERSION.SDK_INT < 23) {
            holder.adapter.new DownloadTask(item.videoUrl).execute(new Void[0]);
        } else if (!(holder.adapter.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            if (!(holder.adapter.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                holder.adapter.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 6);
            }
        } else {
            holder.adapter.new DownloadTask(item.videoUrl).execute(new Void[0]);
        }
    }
}
