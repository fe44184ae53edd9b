/*
 * AdMob listener that overrides five lifecycle callbacks with empty bodies. Load, failure, open,
 * leave-application and close events are all ignored.
 */
package video.vidstatus.vidma.Util;

import com.google.android.gms.ads.AdListener;

public final class AdmobSilentListener extends AdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
