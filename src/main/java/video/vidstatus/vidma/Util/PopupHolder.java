package video.vidstatus.vidma.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import video.vidstatus.vidma.R;

/**
 * State of one image popup, filled by ImagePopupListener and read by the popup's listeners.
 * bitmap stays null until ImageLoadCallback stores the loaded image.
 */
public class PopupHolder {
    public Dialog dialog;
    public ArrayList<String> paths;
    public Activity activity;
    public String imagePath;
    public ImageView imageView;
    public Bitmap bitmap;

    /**
     * Writes the bitmap as a JPEG into the app folder and opens a share chooser for it.
     */
    public void shareImage(Bitmap bitmap) {
        try {
            File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name));
            if (!direct.exists()) {
                direct.mkdirs();
            }
            File file = new File(direct, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_SUBJECT, "Shared image");
            share.putExtra(Intent.EXTRA_TEXT, "This Image/GIF is shared with you by " + activity
                    .getString(R.string.app_name) + ".Please Download this application from https://play.google.com/store/apps/details?id=" + activity
                    .getPackageName() + "\n");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
