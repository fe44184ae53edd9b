/*
 * Click handler that sets the PopupHolder's loaded bitmap as the device wallpaper through
 * WallpaperManager. It shows toasts when the image has not loaded yet, on success and on failure.
 */
package video.vidstatus.vidma.Util;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

public class WallpaperClickListener implements View.OnClickListener {
    public final PopupHolder popupHolder;

    public WallpaperClickListener(PopupHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public void onClick(View v) {
        PopupHolder popupHolder1 = popupHolder;
        Bitmap bitmap1 = popupHolder1.bitmap;
        // The bitmap stays null until the image load stores it, so early taps only get a wait
        // message.
        if (bitmap1 == null) {
            Toast.makeText(popupHolder1.activity, "Generating Image Please Wait", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Runs synchronously inside the click handler. An IOException from setBitmap is caught
            // and reported with a short toast.
            WallpaperManager.getInstance(popupHolder1.activity).setBitmap(bitmap1);
            Toast.makeText(popupHolder1.activity, "Wallpaper Changed Successfully",
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(popupHolder1.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
