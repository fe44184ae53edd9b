/*
 * Opens DiscoverActivity on click, building and starting the intent through owner.context rather
 * than through the owner itself.
 */
package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.view.View;

public class OpenDiscoverClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public OpenDiscoverClickListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, DiscoverActivity.class));
    }
}
