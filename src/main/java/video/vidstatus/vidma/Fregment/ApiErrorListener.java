/*
 * Handles a failed Volley request. It logs the error under a tag built from the last URL path
 * segment and shows the same short timeout toast for every kind of error. It then passes the
 * error's text to DiscoverResponseHandler.parseResponse, which clears the sections and stops the
 * refresh indicator because that text does not parse as JSON.
 */
package video.vidstatus.vidma.Fregment;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import video.vidstatus.vidma.Model.Listable;

public final class ApiErrorListener implements Response.ErrorListener {
    public final String[] endPoint;
    public final Context context;
    public final Listable callback;

    public ApiErrorListener(String[] strArr, Context context, Listable listable) {
        this.endPoint = strArr;
        this.context = context;
        this.callback = listable;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StringBuilder sb = new StringBuilder();
        sb.append("tictic_");
        sb.append(this.endPoint[this.endPoint.length - 1]);
        Log.d(sb.toString(), volleyError.toString());
        Toast.makeText(this.context, "Api run timeout", Toast.LENGTH_SHORT).show();
        if (this.callback != null) {
            ((DiscoverResponseHandler) this.callback).parseResponse(volleyError.toString());
        }
    }
}
