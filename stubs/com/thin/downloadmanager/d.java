// Stand-in for the download request of the Thin Download Manager library.
package com.thin.downloadmanager;

import android.net.Uri;

/** A download of the source Uri into the destination ddd, reported to the listener gdd. */
public class d {
    /** Download priority. */
    public enum a { LOW, NORMAL, HIGH }

    public final Uri source;
    public com.thin.downloadmanager.a mRetryPolicy;
    public Uri ddd;
    public a kY = a.NORMAL;
    public j gdd;

    public d(Uri source) {
        this.source = source;
    }
}
