/*
 * Closes the owner's exitDialog when the view is clicked, and does nothing else.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public DismissClickListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exitDialog.dismiss();
    }
}
