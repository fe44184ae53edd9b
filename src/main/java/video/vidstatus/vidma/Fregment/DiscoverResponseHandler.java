/*
 * Turns the DISCOVER response text into StatusCategory sections, each holding its StatusItem
 * videos, and stores them in the fragment's sections list. Both the success listener and the error
 * listener call parseResponse, so it also runs on error text; that text fails to parse as JSON and
 * leaves the list empty. It ends by stopping the fragment's refresh indicator.
 */
package video.vidstatus.vidma.Fregment;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.vidstatus.vidma.Model.Listable;
import video.vidstatus.vidma.Model.StatusCategory;
import video.vidstatus.vidma.Model.StatusItem;

public class DiscoverResponseHandler implements Listable {
    public final DiscoverFragment fragment;

    public DiscoverResponseHandler(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    /**
     * Refills fragment.sections in place. Because it is cleared first, a failed or non-200
     * response leaves it empty, and a parse error midway keeps only the sections read so far;
     * the adapter is told of the clearing at once.
     */
    public void parseResponse(String str) {
        this.fragment.sections.clear();
        this.fragment.adapter.notifyDataSetChanged();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The code is compared as a string, and optString turns a numeric 200 into "200", so
            // both forms match. A missing code gives "" and takes the toast branch.
            if (jSONObject.optString("code").equals("200")) {
                // On success "msg" must be an array of sections; on failure the same key holds the
                // text shown in the toast.
                JSONArray jSONArray = jSONObject.getJSONArray("msg");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    StatusCategory statusCategory = new StatusCategory();
                    statusCategory.title = optJSONObject.optString("section_name");
                    JSONArray optJSONArray = optJSONObject.optJSONArray("sections_videos");
                    ArrayList<StatusItem> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i2);
                        StatusItem statusItem = new StatusItem();
                        statusItem.id = optJSONObject2.optString("id");
                        optJSONObject2.optString("title");
                        statusItem.videoUrl = optJSONObject2.optString("video");
                        statusItem.thumbnailUrl = optJSONObject2.optString("thumb");
                        statusItem.userName = optJSONObject2.optString("user_name");
                        arrayList.add(statusItem);
                    }
                    statusCategory.items = arrayList;
                    this.fragment.sections.add(statusCategory);
                }
                // The adapter is notified once, after the whole loop, so the list redraws only
                // when every section has been parsed.
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.fragment.context, jSONObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch as well, so the spinner also stops after a parse error.
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
