// Stand-in for the Google Mobile Ads SDK's video controller class and its callbacks (q.a).
package com.google.android.gms.ads;

public final class q {
    public abstract static class a {
        public void hc() {
        }
    }
}
