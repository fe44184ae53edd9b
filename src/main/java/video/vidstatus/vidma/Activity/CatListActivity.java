/*
 * Loads one category's list of strings from a network source and shows it shuffled in a
 * single-column list. onCreate checks connectivity, stores the category index in the static pos,
 * shows a spinner and picks the primary or secondary address for pos by
 * SplashActivity.tertiaryFlag. requestJson sends a POST through Volley, and the response listener
 * is expected to hand the body to parseResponse. parseResponse fills quotes and may switch sources
 * and request once more. Otherwise it dismisses the spinner and binds the adapter.
 */
package video.vidstatus.vidma.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import video.vidstatus.vidma.R;

public class CatListActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares the index of the most recently opened category;
     * parseResponse reads it again to pick the fallback address.
     */
    public static int pos;
    public video.vidstatus.vidma.Adapter.MediaAdapter adapter;
    /**
     * Reused across requests and cleared at the start of each parse, so a fallback response
     * replaces the first result instead of adding to it.
     */
    public ArrayList<String> quotes;
    public RecyclerView recyclerView;
    public RequestQueue requestQueue;
    public TextView titleView;
    public ProgressDialog progressDialog;

    public final void requestJson(String str) {
        try {
            // One queue serves this screen's requests, including the second one made from
            // parseResponse.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest stringRequest = new StringRequest(Request.Method.POST, str, new CatListResponseListener(this), new CatListErrorListener(this));
            // Ten-second timeout with one retry; the multiplier 1.0 gives the retry the same ten
            // seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            this.requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseResponse(String str) {
        try {
            this.quotes.clear();
            // Expects a JSON object whose "Motivational" key holds an array; any other shape
            // throws and goes to the catch below.
            JSONArray jsonArray = new JSONObject(str).getJSONArray("Motivational");
            // The bound stops one short of the end, so the last element is never added: an array
            // of 5 yields indices 0 to 3, four entries, and an array of 1 yields none, which leads
            // to the fallback check.
            for (int i = 0; i <= jsonArray.length() - 2; i++) {
                this.quotes.add(jsonArray.getString(i));
            }
            // Nothing parsed from the primary source: switch to the secondary source and request
            // again. An empty secondary source ends the load with an empty list.
            if (this.quotes.size() == 0 && video.vidstatus.vidma.Activity.SplashActivity.tertiaryFlag == 1) {
                // tertiaryFlag is static, so after this switch every later opening of any category
                // starts from the secondary addresses.
                video.vidstatus.vidma.Activity.SplashActivity.tertiaryFlag = 2;
                requestJson(video.vidstatus.vidma.Util.Categories.secondaryKeys[pos]);
                return;
            }
            // Shuffling gives a different order on each load.
            Collections.shuffle(this.quotes);
            this.progressDialog.dismiss();
            this.adapter = new video.vidstatus.vidma.Adapter.MediaAdapter(this, this.quotes);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
            System.out.println("");
            this.progressDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // Checks Wi-Fi, then mobile, then whatever network is active.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo2 != null && networkInfo2.isConnected()) {
            return true;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public void showProgress() {
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.show();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen without any other step.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_catlist);
        // Without a connection only the offline screen is started; the title, dialog, list and
        // request are never set up in this instance.
        if (!isNetworkAvailable(this)) {
            startActivity(new Intent(this, NoInternetActivity.class));
        } else {
            getIntent();
            // Defaults to 0, the first category, when the extra is missing.
            pos = getIntent().getIntExtra("pos", 0);
            this.titleView = (TextView) findViewById(R.id.tvTitle);
            this.titleView.setText(video.vidstatus.vidma.Util.Categories.categoryTitles[pos]);
            this.progressDialog = new ProgressDialog(this);
            showProgress();
            this.quotes = new ArrayList<>();
            this.recyclerView = (RecyclerView) findViewById(R.id.rv);
            String str;
            // A value of 1 selects the primary addresses; any other value selects the secondary
            // ones.
            if (video.vidstatus.vidma.Activity.SplashActivity.tertiaryFlag == 1) {
                Log.d("whichservice", "category-Service other");
                str = video.vidstatus.vidma.Util.Categories.primaryKeys[pos];
            } else {
                Log.d("whichservice", "category-Service our");
                str = video.vidstatus.vidma.Util.Categories.secondaryKeys[pos];
            }
            requestJson(str);
        }
    }
}
