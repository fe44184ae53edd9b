/*
 * Runnable that shows Shared.fbInterstitialAd only if it exists and has finished loading.
 * Otherwise it does nothing.
 */
package video.vidstatus.vidma.Util;

import com.facebook.ads.InterstitialAd;

public final class InterstitialShowTask implements Runnable {
    @Override
    public void run() {
        InterstitialAd ad = Shared.fbInterstitialAd;
        if (ad != null && ad.isAdLoaded()) {
            Shared.fbInterstitialAd.show();
        }
    }
}
