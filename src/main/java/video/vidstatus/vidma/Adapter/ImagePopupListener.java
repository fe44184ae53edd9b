package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.squareup.picasso.P;
import com.squareup.picasso.U;

import java.util.ArrayList;

import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.ImageLoadCallback;
import video.vidstatus.vidma.Util.ImageShareClickListener;
import video.vidstatus.vidma.Util.OpenItemClickListener;
import video.vidstatus.vidma.Util.PopupHolder;
import video.vidstatus.vidma.Util.PopupWallpaperClickListener;

/**
 * Opens a popup dialog for the tapped image, with share, open and wallpaper actions that all use
 * the same holder.
 */
public class ImagePopupListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public final int position;

    public ImagePopupListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        PopupHolder popupHolder = new PopupHolder();

        Activity mContext = this.adapter.activity;

        ArrayList<String> paths = this.adapter.paths;
        int index = this.position;

        // setContentView must run before the findViewById calls below, or those lookups return
        // null.
        popupHolder.dialog = new Dialog(mContext);

        popupHolder.dialog.setContentView(R.layout.exit_popup);

        popupHolder.paths = paths;

        popupHolder.activity = mContext;

        // position must still be a valid index into the adapter's paths. If the list shrank since
        // binding, this throws IndexOutOfBoundsException.
        popupHolder.imagePath = popupHolder.paths.get(index);

        popupHolder.imageView = popupHolder.dialog.findViewById(R.id.imageshow);

        // Load the image through the callback target, using the memory cache when possible
        com.squareup.picasso.I request = com.squareup.picasso.C.C(mContext).load(popupHolder.imagePath);
        ImageLoadCallback target = new ImageLoadCallback(popupHolder, mContext);
        long started = System.nanoTime();
        U.LK();
        if (request.Gcd) {
            throw new IllegalStateException("Fit cannot be used with a Target.");
        }
        // With no image data, nothing is loaded and the target only gets the placeholder. That is
        // null here unless the request's flag supplies one.
        boolean hasImage = request.data.EK();
        Drawable placeholder = null;
        if (!hasImage) {
            request.Kbd.a(target);
            target.s(request.Hcd ? request.Br() : placeholder);
        } else {
            com.squareup.picasso.H createdRequest = request.Nb(started);
            String requestKey = U.e(createdRequest);
            Bitmap cached;
            // A memory cache hit is delivered at once with MEMORY as its source, and no
            // placeholder is shown first.
            if (com.squareup.picasso.w.Lh(request.Mbd) && (cached = request.Kbd.Le(requestKey)) != null) {
                request.Kbd.a(target);
                target.b(cached, com.squareup.picasso.C.b.MEMORY);
            } else {
                // On a miss the placeholder is shown first, then the load is queued as an action
                // keyed by requestKey.
                target.s(request.Hcd ? request.Br() : placeholder);
                P action = new P(request.Kbd, target, createdRequest, request.Mbd, request.Nbd, request.iya,
                        requestKey, request.tag, request.Obd);
                request.Kbd.c(action);
            }
        }

        RelativeLayout adLayout = popupHolder.dialog.findViewById(R.id.adshow);

        // A transparent window background means only the layout's own drawing shows around the
        // content.
        popupHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.share))
                .setOnClickListener(new ImageShareClickListener(popupHolder, mContext));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.download))
                .setOnClickListener(new OpenItemClickListener(popupHolder, mContext, index));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.setwallpaper))
                .setOnClickListener(new PopupWallpaperClickListener(popupHolder));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = popupHolder.dialog.getWindow();
        // Copying the current attributes first keeps everything but the size. WRAP_CONTENT lets
        // the dialog fit its content instead of the default width.
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        popupHolder.dialog.show();

    }
}
