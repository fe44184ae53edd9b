// Stand-in for the status listener of the Thin Download Manager library.
package com.thin.downloadmanager;

public interface j {
    /** The download finished. */
    void a(d request);

    /** The download is under way; progress = downloadedBytes * 100 / totalBytes. */
    void a(d request, long totalBytes, long downloadedBytes, int progress);

    /** The download failed. */
    void a(d request, int errorCode, String errorMessage);
}
