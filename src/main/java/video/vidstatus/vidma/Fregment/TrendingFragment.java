/*
 * Loads trending entries and shows them in a single-column list through MediaAdapter. The static
 * SplashActivity.secondaryFlag picks the TRENDING endpoint when it is 1 and TRENDING1 otherwise.
 * If TRENDING yields nothing, showTrending sets the flag to 2 and requests TRENDING1, so later
 * loads in the app also use TRENDING1. A progress dialog stays up until a list is shown, parsing
 * fails or a request errors.
 */
package video.vidstatus.vidma.Fregment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import video.vidstatus.vidma.Activity.SplashActivity;
import video.vidstatus.vidma.Adapter.MediaAdapter;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Alldid;

public class TrendingFragment extends Fragment {
    public MediaAdapter adapter;
    public RecyclerView recyclerView;
    public ViewGroup rootView;
    /**
     * Cleared and refilled by each showTrending call, including the retry after switching
     * services.
     */
    public ArrayList<String> trendingList;
    public ProgressDialog pd;
    public String url;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_feeling, viewGroup, false);
        this.pd = new ProgressDialog(getActivity());
        if (SplashActivity.secondaryFlag == 1) {
            this.url = Alldid.TRENDING();
            Log.d("whichservice", "mainvideo-Service other");
        } else {
            this.url = Alldid.TRENDING1();
            Log.d("whichservice", "mainvideo-Service our");
        }
        this.pd.setTitle("Please Wait ");
        this.pd.setMessage("Loading...");
        this.pd.show();
        this.trendingList = new ArrayList<>();
        new ArrayList<>();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv);
        requestTrending(this.url);
        return this.rootView;
    }

    /**
     * A GET; every call uses the fragment's one request queue.
     */
    public final void requestTrending(String str) {
        try {
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(getActivity());
            }
            // TrendingErrorListener only closes the dialog, so a network error does not try the
            // fallback service.
            this.requestQueue.add(new StringRequest(Request.Method.GET, str, new TrendingResponseListener(this), new TrendingErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTrending(String str) {
        try {
            this.trendingList.clear();
            JSONArray jSONArray = new JSONObject(str).getJSONArray("TrendingJason");
            // Takes every entry except the last: 5 entries give indices 0 to 3. One entry or none
            // gives an empty list, which triggers the fallback when the flag is 1.
            for (int i = 0; i <= jSONArray.length() - 2; i++) {
                this.trendingList.add(jSONArray.getString(i));
            }
            // Empty result from TRENDING: switch to the fallback service and retry. An empty
            // TRENDING1 result ends the load with an empty list.
            if (this.trendingList.size() == 0 && SplashActivity.secondaryFlag == 1) {
                SplashActivity.secondaryFlag = 2;
                // The dialog stays open here; the second response comes back through showTrending,
                // which closes it.
                requestTrending(Alldid.TRENDING1());
                return;
            }
            // This is also reached with an empty list when TRENDING1 returned nothing, which
            // attaches an adapter over zero items.
            Collections.shuffle(this.trendingList);
            this.pd.dismiss();
            this.adapter = new MediaAdapter(getActivity(), this.trendingList);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception unused) {
            System.out.println("");
            this.pd.dismiss();
        }
    }
}
