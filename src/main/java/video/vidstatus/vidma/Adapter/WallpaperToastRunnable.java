package video.vidstatus.vidma.Adapter;

import android.widget.Toast;

public class WallpaperToastRunnable implements Runnable {
    public final WallpaperRequestListener owner;

    public WallpaperToastRunnable(WallpaperRequestListener requestListener) {
        this.owner = requestListener;
    }

    @Override
    public void run() {
        // Duration 1 is Toast.LENGTH_LONG. This runs on the UI thread after the wallpaper is set.
        Toast.makeText(this.owner.owner.owner.adapter.activity, "Wallpaper Changed Successfully", 1).show();
    }
}
