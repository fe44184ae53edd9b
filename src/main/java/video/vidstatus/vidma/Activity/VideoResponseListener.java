package video.vidstatus.vidma.Activity;

import android.view.View;

import com.android.volley.ParseError;

import org.json.JSONException;

public class VideoResponseListener implements com.android.volley.Response.Listener {

    private final MainVideoActivity owner;

    public VideoResponseListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the response to be a String; anything else throws ClassCastException.
        // A reply that is not a video list is handled as Volley's ParseError.
        String response1=(String)response;
        try {
            owner.parseVideos(response1);
        } catch (JSONException e1) {
            e1.printStackTrace();
            new VideoErrorListener(owner).onErrorResponse(new ParseError(e1));
            return;
        }
        // The list has arrived; the player's buffering shows the gif again until it is ready.
        owner.progressGif.setVisibility(View.GONE);
    }
}
