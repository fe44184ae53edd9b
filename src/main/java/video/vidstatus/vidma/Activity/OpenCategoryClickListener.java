/*
 * Opens CategoryActivity on click with an explicit intent started from the owner activity, so the
 * new screen joins the owner's task.
 */
package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.view.View;

public class OpenCategoryClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public OpenCategoryClickListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, CategoryActivity.class));
    }
}
