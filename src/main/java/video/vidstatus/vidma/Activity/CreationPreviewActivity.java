/*
 * Previews one saved creation, playing it when the path ends in .mp4 and otherwise decoding it as
 * an image, with share and delete actions. onCreate reads the path from the "downloadPath" extra
 * and wires the share and delete buttons to listener classes. showDeleteDialog and the static
 * share helper are the entry points those listeners can call. shareFile sends a file through a
 * chooser via the FileProvider, while onClick sends a PNG to the WhatsApp package. onPause and
 * onResume pause and restart playback.
 */
package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import video.vidstatus.vidma.R;

public class CreationPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public String path;
    public ImageView imageView;
    public VideoView videoView;

    /**
     * The positive button hands the file to DeleteFileDialogListener and cancel goes to
     * DismissDialogListener; nothing is done until one of them is pressed.
     */
    public void showDeleteDialog(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str = "Delete";
        builder.setTitle(str);
        String str2 = "Do you want to Delete";
        builder.setMessage(str2);
        int i = R.drawable.delete;
        builder.setIcon(i);
        DeleteFileDialogListener deleteFileDialogListener = new DeleteFileDialogListener(this, file);
        str = "Delete";
        builder.setPositiveButton(str, deleteFileDialogListener);
        DismissDialogListener dismissDialogListener = new DismissDialogListener(this);
        str2 = "cancel";
        builder.setNegativeButton(str2, dismissDialogListener);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static bridge so code that holds only the activity can call shareFile.
     */
    public static void share(CreationPreviewActivity creationPreviewActivity, String str) {
        creationPreviewActivity.shareFile(str);
    }

    public final void shareFile(String str) {
        // The authority must match a provider declared for this package, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "video.vidstatus.vidma.fileprovider", new File(str));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A wildcard type lets the chooser offer any app, whether the file is a video or an image.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.SUBJECT", "Shared image");
        StringBuilder text = new StringBuilder("This Image/CreationPreviewActivity is shared with you by ");
        text.append(getResources().getString(R.string.app_name));
        text.append(".Please Download this application from https://play.google.com/store/apps/details?id=");
        text.append(getPackageName());
        text.append("\n");
        intent.putExtra("android.intent.extra.TEXT", text.toString());
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Grants the receiving app read access to the content URI; without it the receiver cannot
        // open the stream.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image"));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            // The bitmap written is the launcher icon from resources, saved under external storage
            // with a name that joins the app name and CreationAdapter.selectedName.
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + video.vidstatus.vidma.Adapter.CreationAdapter.selectedName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The quality value has no effect for PNG, which is lossless.
            decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            // With the package fixed, startActivity throws ActivityNotFoundException when WhatsApp
            // is not installed, and the catch below only logs it.
            intent.setPackage("com.whatsapp");
            StringBuilder sb = new StringBuilder();
            sb.append("*डाउनलोड करें इस इंडियन एप्प को* ........  https://play.google.com/store/apps/details?id=");
            sb.append(getPackageName());
            intent.putExtra("android.intent.extra.TEXT", sb.toString());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri stream;
            // From API 24, a file URI passed to another app raises FileUriExposedException, so a
            // FileProvider content URI is used there; older versions take the plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                stream = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
            } else {
                stream = Uri.fromFile(file);
            }
            intent.putExtra("android.intent.extra.STREAM", stream);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creationpreview);
        this.path = getIntent().getStringExtra("downloadPath");
        getApplicationContext().getSharedPreferences("ratewalatoast", MODE_PRIVATE);
        this.videoView = (VideoView) findViewById(R.id.VideoView);
        this.imageView = (ImageView) findViewById(R.id.imageshow);
        // Only a lowercase .mp4 suffix counts as video; every other path goes to the image branch.
        if (this.path.endsWith(".mp4")) {
            // Only one of the two views shows at a time.
            this.imageView.setVisibility(View.GONE);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setVideoPath(this.path);
            this.videoView.setMediaController(new MediaController(this));
            this.videoView.start();
        } else {
            this.videoView.setVisibility(View.GONE);
            this.imageView.setVisibility(View.VISIBLE);
            // decodeFile returns null for a file it cannot read or decode, which leaves the view
            // empty.
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.path));
        }
        ImageView imageView = (ImageView) findViewById(R.id.share);
        ImageView imageView2 = (ImageView) findViewById(R.id.delete);
        imageView.setOnClickListener(new PreviewActionClickListener(this));
        imageView2.setOnClickListener(new PreviewFileClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception from pausing is ignored, so leaving the screen always proceeds.
            this.videoView.pause();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // onResume also runs right after onCreate, so on first display start is requested
            // twice for a video.
            videoView.start();
        }
    }
}
