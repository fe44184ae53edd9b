/*
 * Loads feeling entries from the FEELINGIMG endpoint and shows them in a single-column list
 * through MediaAdapter. onCreateView shows a progress dialog and queues a GET request.
 * FeelingResponseListener passes the body to showFeelings, which inserts empty placeholders
 * between items, shuffles, closes the dialog and attaches a new adapter. FeelingErrorListener
 * closes the dialog on failure.
 */
package video.vidstatus.vidma.Fregment;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import video.vidstatus.vidma.Activity.MainVideoActivity;
import video.vidstatus.vidma.Adapter.MediaAdapter;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Alldid;

public class FeelingFragment extends Fragment {
    public MediaAdapter adapter;
    public ArrayList<String> feeling;
    public String it;
    public RecyclerView recyclerView;
    public ViewGroup rootView;
    public ProgressDialog pd;
    public String url;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_feeling, viewGroup, false);
        // The dialog is shown before the request starts and is dismissed by whichever path ends
        // the load: a parsed response, a parse failure or a network error.
        this.pd = new ProgressDialog(getActivity());
        this.url = Alldid.FEELINGIMG();
        this.pd.setTitle("Please Wait ");
        this.pd.setMessage("Loading...");
        this.pd.show();
        this.feeling = new ArrayList<>();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv);
        try {
            // The fragment's one request queue serves every time the view is created.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(getActivity());
            }
            this.requestQueue.add(new StringRequest(Request.Method.GET, this.url, new FeelingResponseListener(this), new FeelingErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    public void showFeelings(String str) {
        try {
            this.feeling.clear();
            JSONArray jSONArray = new JSONObject(str).getJSONArray("fellingjason");
            // Extra loop slots for placeholders, one per full page of items. With pageSize 3 and 5
            // items this is 1, so i2 runs from 0 to 5 and gives item0, item1, item2, "", item3,
            // item4.
            int length = jSONArray.length() / MainVideoActivity.pageSize;
            int i = 0;
            // Every pageSize-th slot (except the first) gets an empty placeholder entry
            for (int i2 = 0; i2 < jSONArray.length() + length; i2++) {
                // A placeholder that would fall after the last item is not added: with pageSize 3
                // and 3 items, i2 = 3 hits this break and the list keeps 3 entries.
                if (i >= jSONArray.length()) {
                    break;
                }
                this.it = jSONArray.getString(i);
                // Without the i2 == 0 test, slot 0 would count as a page boundary because 0 %
                // pageSize is 0, and the list would start with a placeholder.
                if (i2 == 0 || i2 % MainVideoActivity.pageSize != 0) {
                    this.feeling.add(this.it);
                    i++;
                } else {
                    this.feeling.add("");
                }
            }
            // Items and placeholders are shuffled together, so the placeholders land at random
            // positions and the order changes on each load.
            Collections.shuffle(this.feeling);
            this.pd.dismiss();
            this.adapter = new MediaAdapter(getActivity(), this.feeling);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception unused) {
            System.out.println("");
            this.pd.dismiss();
        }
    }
}
