// Stand-in for the status listener of the Thin Download Manager library.
package com.thin.downloadmanager;

public interface DownloadStatusListenerV1 {
    /** The download finished. */
    void onDownloadComplete(DownloadRequest downloadRequest);

    /** The download failed. */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    /** The download is under way; progress = downloadedBytes * 100 / totalBytes. */
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
