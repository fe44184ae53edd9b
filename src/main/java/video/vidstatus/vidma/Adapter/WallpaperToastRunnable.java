package video.vidstatus.vidma.Adapter;

import android.widget.Toast;

public class WallpaperToastRunnable implements Runnable {
    public final WallpaperRequestListener owner;

    public WallpaperToastRunnable(WallpaperRequestListener requestListener) {
        this.owner = requestListener;
    }

    @Override
    public void run() {
        // This runs on the UI thread after the wallpaper is set.
        Toast.makeText(this.owner.owner.owner.adapter.activity, "Wallpaper Changed Successfully", Toast.LENGTH_LONG).show();
    }
}
