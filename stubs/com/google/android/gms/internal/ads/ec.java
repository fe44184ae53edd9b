// Stand-in for the Google Mobile Ads SDK's internal wrapper of a native-ad-loaded listener.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class ec {
    public final OnAdLoadedListener listener;

    public ec(OnAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Told when a native ad has loaded, with the ad as a ready view. */
    public interface OnAdLoadedListener {
        void onAdLoaded(View adView);
    }
}
