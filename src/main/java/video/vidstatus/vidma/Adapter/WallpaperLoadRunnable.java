/*
 * Starts a Glide load of the tapped path as a center-cropped bitmap. The ProgressDialog from the
 * click is carried along for WallpaperRequestListener to dismiss.
 */
package video.vidstatus.vidma.Adapter;

import android.app.ProgressDialog;

public class WallpaperLoadRunnable implements Runnable {
    public final WallpaperClickListener owner;

    public final ProgressDialog progressDialog;

    public WallpaperLoadRunnable(WallpaperClickListener clickListener, ProgressDialog progressDialog) {
        this.owner = clickListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Load the image as a bitmap; the listener sets it as wallpaper
        com.bumptech.glide.RequestBuilder loadTask = com.bumptech.glide.Glide.with(this.owner.adapter.activity).asBitmap();
        // The path is read by the position captured at bind time, when this runnable runs.
        loadTask.load((String) this.owner.adapter.paths.get(this.owner.position));

        com.bumptech.glide.RequestBuilder transformedTask = (com.bumptech.glide.RequestBuilder) loadTask.centerCrop();

        WallpaperRequestListener listener = new WallpaperRequestListener(this);
        transformedTask.listener(listener);

        // submit() starts the request with no view target; the returned future is not kept, and
        // the result arrives only through the listener.
        transformedTask.submit();
    }
}
