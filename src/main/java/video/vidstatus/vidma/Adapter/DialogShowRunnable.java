/*
 * Builds and shows the download dialog on the UI thread, where DialogShowThread posts it. It
 * stores the progress bar, spinner, title, message, icon and both buttons on the owning
 * VideoListAdapter. DownloadProgressListener later changes those shared fields to report progress,
 * completion or failure.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import video.vidstatus.vidma.R;

public class DialogShowRunnable implements Runnable {
    public final DialogShowThread owner;

    public DialogShowRunnable(DialogShowThread owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        // this.owner.owner is the VideoListAdapter, and each run replaces its dialog and view
        // fields with new ones.
        this.owner.owner.dialog = new Dialog(this.owner.owner.context);
        // The no-title feature must be requested before setContentView.
        this.owner.owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be closed by back press or an outside tap, so it closes through its
        // buttons.
        this.owner.owner.dialog.setCancelable(false);
        this.owner.owner.dialog.setContentView(R.layout.dialog_share);
        // The animated GIF is loaded from a drawable resource id, with Glide caching it on disk
        // using DiskCacheStrategy.ALL.
        ImageView imageView = this.owner.owner.dialog.findViewById(R.id.gif);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.owner.owner.context).asGif()
                .load(Integer.valueOf(R.drawable.downloading_gif)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView);
        this.owner.owner.downloadProgress = new NumberProgressBar(this.owner.owner.context);
        this.owner.owner.downloadProgress = this.owner.owner.dialog.findViewById(R.id.number_progress_bar);
        this.owner.owner.progressBar = this.owner.owner.dialog.findViewById(R.id.progressbar);
        this.owner.owner.progressBar.setVisibility(View.VISIBLE);
        this.owner.owner.title = this.owner.owner.dialog.findViewById(R.id.title);
        this.owner.owner.message = this.owner.owner.dialog.findViewById(R.id.message);
        this.owner.owner.button = this.owner.owner.dialog.findViewById(R.id.read_btn);
        // Both button listeners hold this runnable and reach the adapter through
        // owner.owner.owner.
        this.owner.owner.button.setOnClickListener(new DialogReadClickListener(this));
        this.owner.owner.actionButton = this.owner.owner.dialog.findViewById(R.id.cancle_but);
        this.owner.owner.actionButton.setOnClickListener(new DialogCancelClickListener(this));
        this.owner.owner.icon = this.owner.owner.dialog.findViewById(R.id.icon);
        // A range of 0 to 100 lets the library's percent value from onProgress be set on the bar
        // directly.
        this.owner.owner.downloadProgress.setMax(100);
        this.owner.owner.downloadProgress.setUnreachedBarHeight(3.0f);
        this.owner.owner.downloadProgress.setReachedBarHeight(4.0f);
        this.owner.owner.downloadProgress.setProgressTextSize(30.0f);
        this.owner.owner.downloadProgress.setProgressTextColor(this.owner.owner.context.getResources().getColor(R.color.colorPrimary));
        this.owner.owner.dialog.show();
    }
}
