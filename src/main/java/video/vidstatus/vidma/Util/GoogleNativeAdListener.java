/*
 * Once AdMob delivers a native ad, it wraps the ad in a new UnifiedNativeAdView built from the
 * stored context and appends that view to the stored container. Both fields are fixed at
 * construction.
 */
package video.vidstatus.vidma.Util;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Puts a loaded AdMob native ad into adContainer, the container FbNativeAdListener was built
 * with.
 */
public final class GoogleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Context context;
    public final LinearLayout adContainer;

    public GoogleNativeAdListener(Context context, LinearLayout adContainer) {
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Each callback builds a fresh view and adds it, so a second loaded ad gives the container
        // a second child rather than replacing the first.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        adView.setNativeAd(unifiedNativeAd);
        adContainer.addView(adView);
    }
}
