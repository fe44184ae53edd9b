/*
 * Handles a failed Volley video request for MainVideoActivity by either moving to the second
 * service and reloading, or showing the offline views. SplashActivity.serviceChoice is shared
 * static state read at the start of each call. Once it is anything but 1, every error here lands
 * in the offline branch, so on that service no error triggers another reload.
 */
package video.vidstatus.vidma.Activity;

import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VideoErrorListener implements com.android.volley.Response.ErrorListener {

    private final MainVideoActivity owner;

    public VideoErrorListener(MainVideoActivity owner){
        this.owner = owner;
    }

    /**
     * On SERVICE1 every error except NetworkError sets SplashActivity.serviceChoice to 2 and calls
     * loadVideos again. A NetworkError, or any error on SERVICE2, instead shows the offline views
     * and hides the progress gif.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String string = "";
        // Any value other than 1 takes this path. The wrap keeps the original error as the cause
        // but forces the NetworkError branch, so a ServerError on service 2 shows the offline
        // views instead of reloading.
        if (SplashActivity.serviceChoice != 1) {
            // SERVICE2 has nothing left to fall back to.
            error = new NetworkError(error);
        }
        if (error instanceof TimeoutError) {
            string = "Timeout error";
            // serviceChoice changes before loadVideos runs, so a reload that reads it uses the
            // second service.
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
        }
        else if (error instanceof NoConnectionError) {
            string = "No connection error";
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
        }
        else if (error instanceof AuthFailureError) {
            string = "Auth error";
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
        }
        else if (error instanceof ServerError) {
            string = "server error";
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
        }
        else if (error instanceof NetworkError) {
            string = "Network error";
            owner.noInternetLayout.setVisibility(View.VISIBLE);
            owner.progressGif.setVisibility(View.INVISIBLE);
            owner.messageView.setVisibility(View.VISIBLE);
            owner.iconView.setVisibility(View.VISIBLE);
        }
        else if (error instanceof ParseError) {
            string = "parse  error";
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
        } else {
            SplashActivity.serviceChoice = 2;
            owner.loadVideos();
            string = "Network parse error";
        }
        Log.d("VollyError-", string);
    }
}
