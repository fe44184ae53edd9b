/*
 * On click it ends the owner activity and every activity below it in the same task through
 * finishAffinity, then calls finish on the owner.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final MainVideoActivity owner;

    public ExitClickListener(MainVideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishAffinity();
        this.owner.finish();
    }
}
