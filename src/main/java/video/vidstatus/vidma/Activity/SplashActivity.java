/*
 * Runs the launch screen: it preloads an interstitial ad, requests the service-priority config and
 * prepares the app's storage folder. onCreate starts the ad load and the config request, asks for
 * storage permissions when either one is missing, creates the app directory, empties the share
 * directory, and posts NavigateRunnable to run 4000 ms later. goToMainActivity opens
 * MainVideoActivity, shows whichever interstitial has loaded and finishes the splash.
 * serviceChoice is a static that MainVideoActivity reads to choose between SERVICE1 and SERVICE2.
 */
package video.vidstatus.vidma.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;

import java.io.File;

import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Alldid;
import video.vidstatus.vidma.Util.FbInterstitialFallback;
import video.vidstatus.vidma.Util.InterstitialShowTask;
import video.vidstatus.vidma.Util.Shared;

public class SplashActivity extends AppCompatActivity {

    /**
     * A value of 1 makes MainVideoActivity.loadVideos use SERVICE1, and
     * MainVideoActivity.parseVideos sets it to 2 when a SERVICE1 result is empty.
     */
    public static int serviceChoice = 1;
    public static int secondaryFlag = 1;
    public static int tertiaryFlag = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stored in Shared so goToMainActivity can check isAdLoaded on it later;
        // FbInterstitialFallback receives its ad events.
        Shared.fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstial));
        Shared.fbInterstitialAd.setAdListener(new FbInterstitialFallback(this));
        Shared.fbInterstitialAd.loadAd();

        try {
            // A queue built for this one config request; ConfigResponseListener gets the reply and
            // SplashErrorListener only logs a failure.
            RequestQueue q = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    Alldid.SERVICEPRIORITY(),
                    new ConfigResponseListener(this),
                    new SplashErrorListener(this));
            q.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }
        int writePermission=androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),WRITE_EXTERNAL_STORAGE);
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),READ_EXTERNAL_STORAGE);
        // Either missing permission triggers one request for both, and request code 123 identifies
        // that request in the result callback.
        if (writePermission!=PackageManager.PERMISSION_GRANTED || readPermission!=PackageManager.PERMISSION_GRANTED)
        {
            androidx.core.app.ActivityCompat.requestPermissions(this,new String[]{WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE},123);
        }

        File rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));

        // The directory is created only when absent, and mkdirs also creates any missing parent
        // directories.
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        clearShareDirectory();
        // Handler() binds to this thread's looper, so NavigateRunnable runs on the main thread
        // 4000 ms later whatever the config request did.
        new Handler().postDelayed(new NavigateRunnable(this),4000);

    }

    /**
     * Starts MainVideoActivity first and then picks an ad: a loaded Facebook interstitial is shown
     * by InterstitialShowTask after 2000 ms, otherwise a loaded AdMob one is shown at once,
     * otherwise none. finish() then removes the splash, so back from the main screen does not
     * return here.
     */
    public void goToMainActivity() {
        Intent intent = new Intent(this, MainVideoActivity.class);
        startActivity(intent);
        if (Shared.fbInterstitialAd != null && Shared.fbInterstitialAd.isAdLoaded()) {
            new Handler().postDelayed(new InterstitialShowTask(), 2000);
        } else {

            if (Shared.admobInterstitialAd != null && Shared.admobInterstitialAd.isLoaded()) {
                Shared.admobInterstitialAd.show();
            }
        }
        finish();

    }
    public void clearShareDirectory() {
        try {
            File shared_dir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.shareDirectory));

            if (shared_dir.exists()) {
                // listFiles returns null when the path cannot be listed, and the exception that
                // follows, like any other here, is dropped by the empty catch. Only direct
                // children are deleted, and File.delete fails on a subdirectory that is not empty.
                File[] allfiles = shared_dir.listFiles();

                if (allfiles.length > 0) {
                    for (File child : allfiles) {
                        child.delete();
                    }
                }

            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // No super call, so back never closes the splash and only shows the toast.
        Toast.makeText(this.getApplicationContext(), "You Cant Go Back at the Momment", Toast.LENGTH_SHORT).show();
    }
}
