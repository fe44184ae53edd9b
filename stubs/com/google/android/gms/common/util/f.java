// Stand-in for the Google Mobile Ads SDK's log helper class.
package com.google.android.gms.common.util;

import android.util.Log;

public final class f {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void f(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
