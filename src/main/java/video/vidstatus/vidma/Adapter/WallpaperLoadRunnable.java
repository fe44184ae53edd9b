package video.vidstatus.vidma.Adapter;

import android.app.ProgressDialog;

import java.util.ArrayList;

/**
 * Builds a bitmap load for the tapped path and hands the result to WallpaperRequestListener, which
 * sets the wallpaper.
 */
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
        com.bumptech.glide.l loadTask = com.bumptech.glide.b.h(this.owner.adapter.activity).qq();
        loadTask.Lsa = (String) this.owner.adapter.paths.get(this.owner.position);
        loadTask.Txa = true;

        com.bumptech.glide.l transformedTask = (com.bumptech.glide.l) loadTask.b(
                com.bumptech.glide.load.resource.bitmap.l.lwa, new com.bumptech.glide.load.resource.bitmap.i());

        WallpaperRequestListener listener = new WallpaperRequestListener(this);
        // The listener list is reset here, so this load reports only to the listener added below.
        transformedTask.Oxa = null;
        if (transformedTask.Oxa == null) {
            transformedTask.Oxa = new ArrayList<>();
        }
        transformedTask.Oxa.add(listener);

        com.bumptech.glide.request.f futureTarget = new com.bumptech.glide.request.f<>(Integer.MIN_VALUE, Integer.MIN_VALUE);

        transformedTask.a(futureTarget, futureTarget, transformedTask, com.bumptech.glide.util.g.Iya);
    }
}
