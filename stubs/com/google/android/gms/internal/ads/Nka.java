// Stand-in for the Google Mobile Ads SDK's internal native ad loader builder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public final class Nka {
    private AdListener adListener;

    public void a(ec loadedListener) throws RemoteException {
    }

    public void a(Ma options) throws RemoteException {
    }

    public void a(aka listener) throws RemoteException {
        this.adListener = listener.adListener;
    }

    public Ika Ca() throws RemoteException {
        return new Ika(adListener);
    }
}
