package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate us box on the feed: opens the app's page in the store.
 */
public class RateUsClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public RateUsClickListener(MainVideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.getPackageName())));
    }
}
