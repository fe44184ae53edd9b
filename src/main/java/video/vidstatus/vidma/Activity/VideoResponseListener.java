package video.vidstatus.vidma.Activity;

import android.view.View;

import org.json.JSONException;

public class VideoResponseListener implements com.android.volley.Response.Listener {

    private final MainVideoActivity owner;

    public VideoResponseListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the response to be a String; anything else throws ClassCastException.
        // JSON failures are only logged.
        String response1=(String)response;
        try {
            owner.parseVideos(response1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        owner.progressGif.setVisibility(View.VISIBLE);
    }
}
