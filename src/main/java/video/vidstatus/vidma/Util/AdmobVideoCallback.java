/*
 * Video lifecycle callback that does nothing when an AdMob video ends.
 */
package video.vidstatus.vidma.Util;

import com.google.android.gms.ads.VideoController;

public final class AdmobVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
