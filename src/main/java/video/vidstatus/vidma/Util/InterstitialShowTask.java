package video.vidstatus.vidma.Util;

import com.facebook.ads.InterstitialAd;
import com.robinhood.ticker.f;

public final class InterstitialShowTask implements Runnable {
    @Override
    public void run() {
        InterstitialAd ad = f.Jbd;
        // Shows the ad only when it exists and has finished loading; otherwise it does nothing.
        if (ad != null && ad.isAdLoaded()) {
            f.Jbd.show();
        }
    }
}
