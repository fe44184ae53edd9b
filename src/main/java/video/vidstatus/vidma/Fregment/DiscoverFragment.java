/*
 * Shows the discover screen, a vertical list of sections that each hold videos fetched from the
 * DISCOVER endpoint. onCreateView wires up the list, a search box and a pull-to-refresh control,
 * then starts the first load; a refresh swipe repeats the same load. The response, or the error,
 * reaches DiscoverResponseHandler, which refills the sections list the adapter displays and stops
 * the refresh indicator. Typing in the search box filters through the adapter's filter.
 */
package video.vidstatus.vidma.Fregment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import video.vidstatus.vidma.Activity.DiscoverVideoPlayActivity;
import video.vidstatus.vidma.Adapter.CategoryAdapter;
import video.vidstatus.vidma.Model.StatusCategory;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Alldid;

public class DiscoverFragment extends Fragment {

    public CategoryAdapter adapter;
    public Context context;
    public EditText searchEdit;
    /**
     * Built once per view and passed to the adapter; DiscoverResponseHandler clears and refills
     * this same list rather than assigning a new one.
     */
    public ArrayList<StatusCategory> sections;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View view;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_popular, viewGroup, false);
        this.context = getContext();
        this.sections = new ArrayList<>();
        this.recyclerView = (RecyclerView) this.view.findViewById(R.id.recylerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new CategoryAdapter(this.context, this.sections, new DiscoverItemListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.searchEdit = (EditText) this.view.findViewById(R.id.search_edit);
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.refreshLayout = (SwipeRefreshLayout) this.view.findViewById(R.id.swiperefresh);
        this.refreshLayout.setColorSchemeResources(R.color.black);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        loadDiscoverSections();
        return this.view;
    }

    public void loadDiscoverSections() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("fb_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("resp", jSONObject.toString());
        Context context2 = this.context;
        String discoverUrl = Alldid.DISCOVER();
        DiscoverResponseHandler discoverResponseHandler = new DiscoverResponseHandler(this);
        // Split on "/" so both listeners can tag their log lines with the last path segment; for a
        // URL ending in "/discover" the tag becomes "tictic_discover".
        String[] endPoint = discoverUrl.split("/");
        // A POST carrying the JSON body above.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, discoverUrl, jSONObject, new LogResponseListener(endPoint, discoverResponseHandler), new ApiErrorListener(endPoint, context2, discoverResponseHandler));
        // The queue is made once and kept, so every refresh adds to the same queue instead of
        // creating another.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(context2);
        }
        RequestQueue newRequestQueue = this.requestQueue;
        // The first attempt times out after 60000 ms and there is one retry with a backoff
        // multiplier of 1.0. Volley adds timeout times multiplier on each retry, so the retry may
        // wait up to 120000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        newRequestQueue.add(request);
    }

    /**
     * The item list goes through the Serializable overload of putExtra as "videoList", with the
     * tapped index as "position".
     */
    public void openVideoPlayer(ArrayList<StatusItem> arrayList, int i) {
        Intent intent = new Intent(getActivity(), DiscoverVideoPlayActivity.class);
        intent.putExtra("videoList", arrayList);
        intent.putExtra("position", i);
        startActivity(intent);
    }
}
