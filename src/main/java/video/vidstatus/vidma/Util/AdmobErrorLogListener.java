/*
 * AdMob ad listener that only logs load failures, with the numeric error code appended to the
 * message.
 */
package video.vidstatus.vidma.Util;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class AdmobErrorLogListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("EditMagicalAds", "AdmobNative-code" + String.valueOf(i));
    }
}
