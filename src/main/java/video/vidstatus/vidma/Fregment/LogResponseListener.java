/*
 * Logs a successful JSON response under "tictic_" plus the last URL path segment, then passes its
 * text to DiscoverResponseHandler.parseResponse. The callback is cast to that type, so only that
 * handler may be passed in.
 */
package video.vidstatus.vidma.Fregment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import video.vidstatus.vidma.Model.Listable;

public final class LogResponseListener implements Response.Listener<JSONObject> {
    public final String[] endPoint;
    public final Listable callback;

    public LogResponseListener(String[] strArr, Listable listable) {
        this.endPoint = strArr;
        this.callback = listable;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        StringBuilder sb = new StringBuilder();
        sb.append("tictic_");
        sb.append(this.endPoint[this.endPoint.length - 1]);
        Log.d(sb.toString(), jSONObject.toString());
        if (this.callback != null) {
            ((DiscoverResponseHandler) this.callback).parseResponse(jSONObject.toString());
        }
    }
}
