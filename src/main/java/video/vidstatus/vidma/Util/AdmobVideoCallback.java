package video.vidstatus.vidma.Util;

import com.google.android.gms.ads.q;

/**
 * Overrides one callback with an empty body, so it has no effect.
 */
public final class AdmobVideoCallback extends q.a {
    @Override
    public void hc() {
    }
}
