package com.robinhood.ticker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's own holder for the two interstitials, and the report mail. It only shares the
 * package of the Ticker library; it is not part of it.
 */
public final class f {
    /** The Facebook interstitial, created and loaded in SplashActivity. */
    public static com.facebook.ads.InterstitialAd Jbd;
    /** The AdMob interstitial, set up by FbInterstitialFallback when the Facebook one fails. */
    public static com.google.android.gms.ads.InterstitialAd Ibd;

    /**
     * Opens a mail to the given address reporting a video: the subject names the app, the body
     * names the video address and its file name.
     */
    public static void a(Activity activity, String appName, String email, String videoUrl, String fileName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report video - " + appName);
        intent.putExtra(Intent.EXTRA_TEXT, "Video: " + videoUrl + "\nFile: " + fileName);
        activity.startActivity(intent);
    }
}
