/*
 * On click it opens MainVideoActivity again and finishes the offline screen, so Back does not
 * return to it.
 */
package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final NoInternetActivity owner;

    public RetryClickListener(NoInternetActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.startActivity(new Intent(this.owner, MainVideoActivity.class));
        this.owner.finish();
    }
}
