/*
 * On click, rebuilds the owner's list through setupRecyclerView. A JSONException from it is caught
 * and its stack trace printed, so it never reaches click dispatch.
 */
package video.vidstatus.vidma.Activity;

import android.view.View;

import org.json.JSONException;

public class DiscoverLoadClickListener implements View.OnClickListener {

    private final DiscoverVideoPlayActivity owner;

    public DiscoverLoadClickListener(DiscoverVideoPlayActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.setupRecyclerView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
