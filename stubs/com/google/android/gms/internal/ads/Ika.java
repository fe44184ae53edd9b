// Stand-in for the Google Mobile Ads SDK's internal native ad loader service.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class Ika {
    public final AdListener adListener;

    public Ika(AdListener adListener) {
        this.adListener = adListener;
    }
}
