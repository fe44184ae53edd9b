/*
 * Wallpaper button of a MediaAdapter card. It shows a "Please wait" dialog that cannot be
 * cancelled, then posts WallpaperLoadRunnable to the UI thread. That runnable starts a Glide
 * bitmap load whose listener sets the wallpaper and dismisses this dialog.
 */
package video.vidstatus.vidma.Adapter;

import android.app.ProgressDialog;
import android.view.View;

import video.vidstatus.vidma.Activity.MainVideoActivity;

public class WallpaperClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public final int position;

    public final MainVideoActivity mainActivity;

    public WallpaperClickListener(MediaAdapter adapter, int position, MainVideoActivity mainActivity) {
        this.adapter = adapter;
        this.position = position;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is passed along to the load, so the Glide listener can close it on success or
        // failure.
        ProgressDialog progressDialog = new ProgressDialog(this.adapter.activity);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        this.adapter.activity.runOnUiThread(new WallpaperLoadRunnable(this, progressDialog));
    }
}
