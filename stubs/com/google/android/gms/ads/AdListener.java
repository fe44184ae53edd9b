// Stand-in for the Google Mobile Ads SDK's AdListener class.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void Oa() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void ob() {
    }

    public void Fb() {
    }

    public void wd() {
    }
}
