/*
 * Facebook interstitial listener whose only action is on error. It then replaces
 * Shared.admobInterstitialAd with a new AdMob interstitial that uses the admob_interstial_id
 * resource, starts loading it and attaches a silent listener. Its six other callbacks do nothing.
 */
package video.vidstatus.vidma.Util;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import video.vidstatus.vidma.R;

public final class FbInterstitialFallback implements InterstitialAdListener {
    public final Context context;

    public FbInterstitialFallback(Context context1) {
        this.context = context1;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // admob
        Shared.admobInterstitialAd = new InterstitialAd(context);
        // Each error overwrites the shared field, so code that later reads
        // Shared.admobInterstitialAd gets the latest fallback instance.
        Shared.admobInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstial_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        Shared.admobInterstitialAd.loadAd(adRequest);
        Shared.admobInterstitialAd.setAdListener(new AdmobSilentListener());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
