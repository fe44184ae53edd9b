/*
 * Share button of a MediaAdapter card. On a tap it runs Alldid.ShareImageTask with the activity
 * and the path at the captured position, and it reads paths only at that moment.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;

import video.vidstatus.vidma.Util.Alldid;

public class ShareTaskListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public final int position;

    public ShareTaskListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new Alldid.ShareImageTask(this.adapter.activity).execute(this.adapter.paths.get(this.position));
    }
}
