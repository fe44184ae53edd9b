// Stand-in for the download request of the Thin Download Manager library.
package com.thin.downloadmanager;

import android.net.Uri;

/** A download of the source Uri into the destination Uri, reported to the status listener. */
public class DownloadRequest {
    /** Download priority. */
    public enum Priority { LOW, NORMAL, HIGH }

    final Uri uri;
    DefaultRetryPolicy retryPolicy;
    Uri destinationUri;
    Priority priority = Priority.NORMAL;
    DownloadStatusListenerV1 statusListener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }
}
