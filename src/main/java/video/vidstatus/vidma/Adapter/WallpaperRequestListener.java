package video.vidstatus.vidma.Adapter;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

public class WallpaperRequestListener implements com.bumptech.glide.request.RequestListener {

    public final WallpaperLoadRunnable owner;

    public WallpaperRequestListener(WallpaperLoadRunnable loadRunnable) {
        this.owner = loadRunnable;
    }

    /**
     * Failure path, on Glide's worker thread: posts an error toast to the UI thread and closes the
     * progress dialog opened by the click.
     */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model,
            com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        this.owner.owner.adapter.activity.runOnUiThread(new WallpaperFailToastRunnable(this));
        this.owner.progressDialog.dismiss();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            // setBitmap can throw. The dialog is dismissed either way, and the success toast is
            // posted only if no exception occurred, the failure toast otherwise.
            WallpaperManager.getInstance(this.owner.owner.adapter.activity).setBitmap(bitmap);
            this.owner.owner.adapter.activity.runOnUiThread(new WallpaperToastRunnable(this));
        } catch (Exception e) {
            this.owner.owner.adapter.activity.runOnUiThread(new WallpaperFailToastRunnable(this));
            this.owner.progressDialog.dismiss();
        }
        this.owner.progressDialog.dismiss();
        return false;
    }
}
