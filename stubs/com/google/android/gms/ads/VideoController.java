// Stand-in for the Google Mobile Ads SDK's VideoController class and its VideoLifecycleCallbacks.
package com.google.android.gms.ads;

public final class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
