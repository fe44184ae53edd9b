// Stand-in for the download manager of the Thin Download Manager library: each request is
// downloaded over HTTP on its own background thread, and the request's listener is told on the
// main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThinDownloadManager {
    /** Failure code for errors that carry no HTTP status (I/O errors, bad addresses). */
    public static final int ERROR_DOWNLOAD_FAILED = -1;

    private static int nextId = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts the download and returns its id. */
    public int add(final DownloadRequest request) {
        // Each request gets its own thread here, and its priority and retry policy are never read.
        // The Thin Download Manager library queues requests by priority to a pool of dispatcher
        // threads and retries as its retry policy says.
        int id = nextId++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }, "download-" + id).start();
        return id;
    }

    private void download(final DownloadRequest request) {
        String path = "file".equals(request.destinationUri.getScheme()) ? request.destinationUri.getPath() : request.destinationUri.toString();
        File file = new File(path);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(request, code, "HTTP " + code + " " + connection.getResponseMessage());
                return;
            }
            final long total = connection.getContentLengthLong();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    // Without a Content-Length there is no total, so no progress is reported.
                    final int progress = total > 0 ? (int) (downloaded * 100 / total) : -1;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long done = downloaded;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                request.statusListener.onProgress(request, total, done, progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.statusListener.onDownloadComplete(request);
                }
            });
        } catch (Exception e) {
            file.delete();
            fail(request, ERROR_DOWNLOAD_FAILED, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final DownloadRequest request, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.statusListener.onDownloadFailed(request, code, message);
            }
        });
    }
}
