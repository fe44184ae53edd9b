// Stand-in for the Google Mobile Ads SDK's VideoOptions class.
package com.google.android.gms.ads;

public final class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {
    }

    public static final class Builder {
        public boolean mib = true;
    }
}
