/*
 * Logs the failed config request's message at info level and changes nothing else, so the delayed
 * navigation SplashActivity posted still runs.
 */
package video.vidstatus.vidma.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {



    public SplashErrorListener(SplashActivity splashActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("checkvalueformnet", "error :- "+error.getMessage());
    }
}
