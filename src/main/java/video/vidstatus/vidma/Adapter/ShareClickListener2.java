/*
 * Starts the share flow for one video. After a bounce animation it updates the share counter,
 * switches MainVideoActivity into share mode and starts a background download through the list
 * adapter's DownloadTask. On Android 6.0 and later the download starts only if storage write
 * permission is already held. Otherwise the permission is requested and this tap starts no
 * download.
 */
package video.vidstatus.vidma.Adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class ShareClickListener2 implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder holder;
    public final StatusItem videoItem;

    public ShareClickListener2(VideoListAdapter.VideoViewHolder holder, StatusItem videoItem) {
        this.holder = holder;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.listAdapter.context, R.anim.bounce));
        // Postfix increment: the text shows the value before the tap, then the static count rises.
        // With 30, the view shows 30 and the field becomes 31.
        holder.shareText.setText(""+(holder.listAdapter.shareCount++));
        holder.listAdapter.downloadStarted=true;
        // Mode 2 makes startDownload show the dialog and makes createOutputUri save into the share
        // directory.
        MainVideoActivity.downloadMode=2;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            holder.listAdapter.new DownloadTask(videoItem.videoUrl).execute();
        } else if(holder.listAdapter.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            holder.listAdapter.new DownloadTask(videoItem.videoUrl).execute();
        } else if(holder.listAdapter.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED){
            // Request code 6 identifies this request in the activity's permission result.
            holder.listAdapter.activity.requestPermissions( new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},6);
        }
    }
}
