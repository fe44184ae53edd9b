package video.vidstatus.vidma.Adapter;

public class DialogShowThread extends Thread {
    public final VideoListAdapter owner;

    public DialogShowThread(VideoListAdapter videoListAdapter) {
        this.owner = videoListAdapter;
    }

    @Override
    public void run() {
        // Dialogs must be built on the UI thread, so this thread only posts the work there.
        this.owner.activity.runOnUiThread(new DialogShowRunnable(this));
    }
}
