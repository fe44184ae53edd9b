// Stand-in for the Google Mobile Ads SDK's AdLoader class: it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Ika;

public final class AdLoader {
    private final Ika service;

    public AdLoader(Context context, Ika service) {
        this.service = service;
    }

    /** Every load ends in "no fill", reported to the builder's AdListener on the main thread. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (service.adListener != null) {
                    service.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
