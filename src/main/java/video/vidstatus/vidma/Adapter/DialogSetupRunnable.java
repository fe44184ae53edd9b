/*
 * Builds the share progress dialog on the UI thread and hands its views to the adapter, whose
 * fields DownloadStatusListener later changes as the download progresses, completes or fails. It
 * reaches the adapter through the DialogThread that posted it, and the dialog's two buttons get
 * listeners that keep a reference back to this runnable. Each run replaces the adapter's dialog
 * and view fields with those of the new dialog.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import video.vidstatus.vidma.R;

public class DialogSetupRunnable implements Runnable {
    public final DialogThread dialogThread;

    public DialogSetupRunnable(DialogThread dialogThread) {
        this.dialogThread = dialogThread;
    }

    @Override
    public void run() {
        dialogThread.adapter.dialog = new Dialog(dialogThread.adapter.context);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        dialogThread.adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back presses and outside taps don't close it, so only the dialog's own
        // buttons can dismiss it.
        dialogThread.adapter.dialog.setCancelable(false);
        // The window exists only after the Dialog is created.
        dialogThread.adapter.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogThread.adapter.dialog.setContentView(R.layout.dialog_share);
        // The waiting animation is loaded through Glide as a GIF, with every cache level kept on
        // disk.
        ImageView gifImageView = (ImageView) dialogThread.adapter.dialog.findViewById(R.id.gif);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(dialogThread.adapter.context).asGif()
                .load(Integer.valueOf(R.drawable.downloading_gif)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(gifImageView);
        dialogThread.adapter.numberProgressBar = new NumberProgressBar(dialogThread.adapter.context);
        dialogThread.adapter.numberProgressBar = (NumberProgressBar) dialogThread.adapter.dialog.findViewById(R.id.number_progress_bar);
        dialogThread.adapter.progressBar = (ProgressBar) dialogThread.adapter.dialog.findViewById(R.id.progressbar);
        // The spinner shows while loading; both completion and failure hide it.
        dialogThread.adapter.progressBar.setVisibility(View.VISIBLE);
        dialogThread.adapter.title = (TextView) dialogThread.adapter.dialog.findViewById(R.id.title);
        dialogThread.adapter.message = (TextView) dialogThread.adapter.dialog.findViewById(R.id.message);
        dialogThread.adapter.button = (Button) dialogThread.adapter.dialog.findViewById(R.id.read_btn);
        dialogThread.adapter.button.setOnClickListener(new ShareDialogClickListener(this));
        dialogThread.adapter.cancelButton = (Button) dialogThread.adapter.dialog.findViewById(R.id.cancle_but);
        dialogThread.adapter.cancelButton.setOnClickListener(new CancelClickListener(this));
        dialogThread.adapter.icon = (ImageView) dialogThread.adapter.dialog.findViewById(R.id.icon);
        // Max 100 matches the 0 to 100 progress values the listener passes while loading and the
        // 100 it sets on completion.
        dialogThread.adapter.numberProgressBar.setMax(100);
        dialogThread.adapter.numberProgressBar.setUnreachedBarHeight(3.0f);
        dialogThread.adapter.numberProgressBar.setReachedBarHeight(4.0f);
        dialogThread.adapter.numberProgressBar.setProgressTextSize(30.0f);
        dialogThread.adapter.numberProgressBar.setProgressTextColor(dialogThread.adapter.context.getResources().getColor(R.color.colorPrimary));
        // Shown last, after every view is found and configured.
        dialogThread.adapter.dialog.show();
    }
}
