package video.vidstatus.vidma.Activity;

import android.util.Log;

import com.android.volley.Response;

public class ConfigResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String str) {
        // All three flags get the same value. A body that is not an integer is logged, and the
        // flags keep their previous values.
        try {
            video.vidstatus.vidma.Activity.SplashActivity.serviceChoice = Integer.parseInt(str);
            video.vidstatus.vidma.Activity.SplashActivity.tertiaryFlag = Integer.parseInt(str);
            video.vidstatus.vidma.Activity.SplashActivity.secondaryFlag = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        StringBuilder message = new StringBuilder("responce :- ");
        message.append(str);
        Log.i("checkvalueformnet", message.toString());
    }

    public ConfigResponseListener(SplashActivity owner) {
    }
}
