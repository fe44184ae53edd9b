// Stand-in for the Google Mobile Ads SDK's internal wrapper of NativeAdOptions.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class Ma {
    public final NativeAdOptions options;

    public Ma(NativeAdOptions options) {
        this.options = options;
    }
}
