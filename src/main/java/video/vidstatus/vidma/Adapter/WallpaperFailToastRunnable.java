package video.vidstatus.vidma.Adapter;

import android.widget.Toast;

public class WallpaperFailToastRunnable implements Runnable {
    public final WallpaperRequestListener owner;

    public WallpaperFailToastRunnable(WallpaperRequestListener requestListener) {
        this.owner = requestListener;
    }

    @Override
    public void run() {
        // This runs on the UI thread after the image failed to load or could not be set.
        Toast.makeText(this.owner.owner.owner.adapter.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
