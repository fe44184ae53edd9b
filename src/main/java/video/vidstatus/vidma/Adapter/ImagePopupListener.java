/*
 * Opens a popup for a tapped image from a MediaAdapter list. It gathers the dialog, the path list,
 * the activity, the tapped path and the image view into one PopupHolder. The share, open and
 * wallpaper listeners from the Util package all receive that holder, so they act on the same
 * image. The image arrives through a Picasso callback target, not straight into the view.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.ImageLoadCallback;
import video.vidstatus.vidma.Util.ImageShareClickListener;
import video.vidstatus.vidma.Util.OpenItemClickListener;
import video.vidstatus.vidma.Util.PopupHolder;
import video.vidstatus.vidma.Util.WallpaperClickListener;

public class ImagePopupListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    /**
     * This is the adapter position captured at bind time. The path is looked up with it only when
     * the popup opens.
     */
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

        // The dialog has to exist before its content view is set and its child views are found.
        popupHolder.dialog = new Dialog(mContext);

        popupHolder.dialog.setContentView(R.layout.exit_popup);

        popupHolder.paths = paths;

        popupHolder.activity = mContext;

        // If the list has shrunk below the captured position since the bind, get throws
        // IndexOutOfBoundsException.
        popupHolder.imagePath = popupHolder.paths.get(index);

        popupHolder.imageView = popupHolder.dialog.findViewById(R.id.imageshow);

        // Load the image through the callback target, using the memory cache when possible
        ImageLoadCallback target = new ImageLoadCallback(popupHolder, mContext);
        Picasso.with(mContext).load(popupHolder.imagePath).into(target);
        // Picasso holds its target only weakly; the image view keeps it until the image arrives.
        popupHolder.imageView.setTag(target);

        RelativeLayout adLayout = popupHolder.dialog.findViewById(R.id.adshow);

        // A transparent window background lets only the popup layout's own shape show.
        popupHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.share))
                .setOnClickListener(new ImageShareClickListener(popupHolder, mContext));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.download))
                .setOnClickListener(new OpenItemClickListener(popupHolder, mContext, index));

        ((RelativeLayout) popupHolder.dialog.findViewById(R.id.setwallpaper))
                .setOnClickListener(new WallpaperClickListener(popupHolder));

        // The window's current attributes are copied first, so only width and height change to
        // WRAP_CONTENT. The popup then takes the size of its content rather than the dialog's
        // default width.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = popupHolder.dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        popupHolder.dialog.show();

    }
}
