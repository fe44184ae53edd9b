/*
 * Picasso target that stores the loaded bitmap on a PopupHolder and shows a scaled copy in its
 * image view. It shows toasts while loading and on failure.
 */
package video.vidstatus.vidma.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import video.vidstatus.vidma.Activity.CategoryActivity;

public class ImageLoadCallback implements Target {
    public final PopupHolder popupHolder;
    public final Context context;

    public ImageLoadCallback(PopupHolder popupHolder, Context context) {
        this.popupHolder = popupHolder;
        this.context = context;
    }

    public void onBitmapLoaded(Bitmap bitmap1, Picasso.LoadedFrom loadedFrom) {
        try {
            // The full-size bitmap is kept for sharing and wallpaper use. Only the view gets the
            // scaled copy.
            popupHolder.bitmap = bitmap1;
            // Scales to 90% of CategoryActivity.width by 70% of its height, so 1080x1920 gives
            // 972x1344. A zero dimension makes createScaledBitmap throw, which lands in the catch.
            popupHolder.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap1, CategoryActivity.width * 90 / 100, CategoryActivity.height * 70 / 100, false));
        } catch (Exception ignore) {
            // Scaling errors are reported like a load failure. The bitmap field was set first, so
            // it stays set.
            onBitmapFailed(null);
        }
    }

    public void onBitmapFailed(Drawable errorDrawable) {
        Toast.makeText(context, "Image Failed to Load", Toast.LENGTH_SHORT).show();
    }

    public void onPrepareLoad(Drawable errorDrawable) {
        Toast.makeText(context, "Generating Image Please Wait", Toast.LENGTH_LONG).show();
    }

}
