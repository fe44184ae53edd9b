package video.vidstatus.vidma.Util;

import android.app.Activity;
import android.view.View;

/**
 * Saves the image at this position's URL to storage; position must be a valid index into
 * popupHolder.paths.
 */
public class OpenItemClickListener implements View.OnClickListener {
    public final PopupHolder popupHolder;
    public final Activity activity;
    public final int position;

    public OpenItemClickListener(PopupHolder popupHolder, Activity activity, int position) {
        this.popupHolder = popupHolder;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new Alldid.SaveImageTask(activity)
                .execute(new String[]{popupHolder.paths.get(position)});
    }
}
