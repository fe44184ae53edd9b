/*
 * Click handler that shares the PopupHolder's bitmap, or shows a toast when no bitmap has loaded
 * yet. On API 23 and above it first checks READ_EXTERNAL_STORAGE. If that permission is missing,
 * it requests it with request code 6 and shares nothing on that click, so sharing needs another
 * tap once the permission is granted.
 */
package video.vidstatus.vidma.Util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

public class ImageShareClickListener implements View.OnClickListener {

    public final PopupHolder popupHolder;
    public final Activity activity;

    public ImageShareClickListener(PopupHolder popupHolder, Activity activity) {
        this.popupHolder = popupHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupHolder popupHolder1 = popupHolder;
        Bitmap bitmap1 = popupHolder1.bitmap;
        if (bitmap1 == null) {
            Toast.makeText(activity, "Generating Image Please Wait", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request code 6 is delivered to the activity's permission result
                        // callback. This click does not go on to share.
                        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                6);
                    }

                } else {
                    popupHolder1 = popupHolder;
                    bitmap1 = popupHolder1.bitmap;
                    popupHolder1.shareImage(bitmap1);
                }
            } else {
                // Before API 23, permissions are granted at install, so sharing goes ahead
                // directly.
                popupHolder1.shareImage(bitmap1);
            }
        }
    }
}
