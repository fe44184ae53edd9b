package video.vidstatus.vidma.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's holder for the two interstitials, and the report mail.
 */
public final class Shared {
    /** The Facebook interstitial, created and loaded in SplashActivity. */
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    /** The AdMob interstitial, set up by FbInterstitialFallback when the Facebook one fails. */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAd;

    /**
     * Opens a mail to the given address reporting a video: the subject names the app, the body
     * names the video address and its file name.
     */
    public static void reportVideo(Activity activity, String appName, String email, String videoUrl, String fileName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report video - " + appName);
        intent.putExtra(Intent.EXTRA_TEXT, "Video: " + videoUrl + "\nFile: " + fileName);
        activity.startActivity(intent);
    }
}
