/*
 * Posts the share dialog's setup to the UI thread, since startDownload runs on a background task.
 */
package video.vidstatus.vidma.Adapter;

public class DialogThread extends Thread {
    public final VideoAdapter adapter;

    public DialogThread(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new DialogSetupRunnable(this));
    }
}
