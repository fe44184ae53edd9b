/*
 * Loads the "native-lib" library when the class is first initialized, and exposes its
 * string-returning native methods. It also holds two AsyncTasks that download an image URL off the
 * main thread. SaveImageTask writes the image as a JPEG into a folder named after the app_name
 * resource at the external storage root. ShareImageTask writes to the same path and then opens a
 * share chooser. Both show a non-cancelable progress dialog in onPreExecute and dismiss it in
 * onPostExecute. Both call scanMediaFile after a new file is written, so the media scanner indexes
 * it.
 */
package video.vidstatus.vidma.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import video.vidstatus.vidma.R;

public class Alldid {

    /**
     * Implemented in native-lib. Each of these methods returns a String whose content is defined
     * there, not in Java.
     */
    public native static String MOTIVATIONAL();
    public native static String MOTIVATIONAL1();
    public native static String SAD();
    public native static String SAD1();
    public native static String JOKE();
    public native static String JOKE1();
    public native static String BROKEHEART();
    public native static String BROKEHEART1();
    public native static String ROMANCE();
    public native static String ROMANCE1();
    public native static String ATTITUDE();
    public native static String ATTITUDE1();
    public native static String SERVICE1();
    public native static String TRENDING1();
    public native static String SERVICE2();
    public native static String SERVICEPRIORITY();
    public native static String TRENDING();

    public native static String FEELINGIMG();

    public native static String DISCOVER();

    static  {
        // Runs once, at class initialization, before any native method can be called. Without it
        // every native call would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public static void scanMediaFile(Context context, File path) {
        int api = Build.VERSION.SDK_INT;
        Intent mediaScanIntent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The first broadcast targets the public Pictures directory as a whole, whatever path is
        // passed in.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        // The second broadcast asks the scanner to index the specific file, so gallery apps can
        // see it.
        Intent trigger = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(path));
        context.sendBroadcast(trigger);
    }
    /**
     * Execute with exactly one URL. Only f_url[0] is read, and an empty argument array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class SaveImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Set in doInBackground and read in onPostExecute to build the file name. It stays empty
         * until the task runs.
         */
        public String imageUrl = "";
        public Context context;
        public ProgressDialog progressDialog;
        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Made non-cancelable so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... f_url) {
            imageUrl = f_url[0];
            Bitmap bitmap = null;
            // Any failure here (bad URL, network error, stream error) is caught and leaves bitmap
            // null. decodeStream also returns null for data it cannot decode.
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null bitmap skips saving entirely and only dismisses the dialog, without any
            // message.
            if (result != null) {

                String imageTitleName = imageUrl.substring(0, imageUrl.lastIndexOf("/"));
                imageTitleName = imageTitleName.substring(imageTitleName.lastIndexOf("/") + 1);
                // The target folder is created on first use, along with any missing parent
                // folders.
                File externalStorage = Environment.getExternalStorageDirectory();
                File direct = new File(externalStorage.getAbsolutePath() + "/" + context
                        .getString(R.string.app_name));
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                File file = new File(direct.getAbsolutePath() + "/" + imageTitleName + ".jpg");
                // An existing file is never overwritten. Two URLs that share the same parent
                // segment map to one file, and the second one is reported as already downloaded.
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        // The scan is requested only after the JPEG is fully written, so the
                        // gallery picks up the finished file.
                        scanMediaFile(context, file);
                        Toast.makeText(context, "Item Saved in Gallery", Toast.LENGTH_LONG)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write leaves no partial file to be taken as downloaded later.
                        file.delete();
                        Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "File Already downloaded", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }
            // This dismiss is reached on both paths, so the dialog also closes when the download
            // failed.
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads the image and stores it with SaveImageTask's folder and naming scheme. It then
     * offers the file through a share chooser, or shows "Try again" when the result is null.
     */
    public static class ShareImageTask extends AsyncTask<String, Void, File> {
        public String imageUrl = "";
        public Context context;
        public ProgressDialog progressDialog;


        public ShareImageTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Preparing...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(String... f_url) {
            Bitmap bitmap;
            // Stays or becomes null if anything fails, and onPostExecute then shows "Try again".
            File file = null;
            try (InputStream in = new URL(f_url[0]).openStream()) {
                // imageUrl is assigned only after the stream opens, so it stays empty if the
                // connection fails.
                imageUrl = f_url[0];

                bitmap = BitmapFactory.decodeStream(in);
                String imageTitleName = imageUrl.substring(0, imageUrl.lastIndexOf("/"));
                imageTitleName = imageTitleName.substring(imageTitleName.lastIndexOf("/") + 1);
                File sdCard = Environment.getExternalStorageDirectory();
                File direct = new File(sdCard.getAbsolutePath() + "/" + context
                        .getString(R.string.app_name));
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                file = new File(direct.getAbsolutePath() + "/" + imageTitleName + ".jpg");
                // An existing file is reused as it is, so sharing an image that was already saved
                // skips both writing and scanning.
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    scanMediaFile(context, file);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
                // Only the write can fail once the path is built (undecodable data leaves bitmap
                // null): its empty or partial file is neither shared now nor reused later.
                if (file != null) {
                    file.delete();
                    file = null;
                }
            }
            return file;
        }

        @Override
        public void onPostExecute(File result) {
            if (result != null) {
                Uri imageUri = Uri.fromFile(result);
                Intent share = new Intent(Intent.ACTION_SEND);
                // NEW_TASK is needed for startActivity to work when context is not an Activity.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_SUBJECT, "Shared image");
                // The share text combines the app_name resource with the package name to form a
                // store link.
                share.putExtra(Intent.EXTRA_TEXT, "This Image/GIF is shared with you by " + context
                        .getResources()
                        .getString(R.string.app_name) + ".Please Download this application from https://play.google.com/store/apps/details?id=" + context
                        .getPackageName() + "\n");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Grants the receiving app read access to the stream Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(Intent.createChooser(share, "Share image"));
            } else {
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
            // Dismissed whether sharing started or failed.
            progressDialog.dismiss();
        }
    }


}
