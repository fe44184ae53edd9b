// Stand-in for the Google Mobile Ads SDK's internal entry point to the native ad loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Cka {
    public static final Cka JPc = new Cka();

    public final Factory LPc = new Factory();

    public static final class Factory {
        public Nka b(Context context, String adUnitId, af adapterCreator) {
            return new Nka();
        }
    }
}
