package video.vidstatus.vidma.Util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.ec;

/**
 * Puts a loaded AdMob native ad into adContainer, the container FbNativeAdListener was built
 * with.
 */
public final class GoogleNativeAdListener implements ec.OnAdLoadedListener {
    public final Context context;
    public final LinearLayout adContainer;

    public GoogleNativeAdListener(Context context, LinearLayout adContainer) {
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(View adView) {
        adContainer.addView(adView);
    }
}
