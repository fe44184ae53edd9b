/*
 * Shows the discover page in a one-tab pager after checking for a connection. When no network is
 * found, onCreate sends the user to the offline screen. Otherwise it builds DiscoverPagerAdapter,
 * sets it on the ViewPager and links the TabLayout. The connectivity test is the same three-step
 * check used in CatListActivity.
 */
package video.vidstatus.vidma.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import video.vidstatus.vidma.Fregment.DiscoverFragment;
import video.vidstatus.vidma.R;

public class DiscoverActivity extends AppCompatActivity {
    public DiscoverPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public class DiscoverPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public DiscoverPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at one page, so the pager asks getItem only for position 0.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            if (position != 0) {
                return null;
            }
            // FragmentPagerAdapter calls getItem only when the fragment manager does not already
            // hold a fragment for that position, so a new DiscoverFragment is not built on every
            // visit.
            return new DiscoverFragment();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network.
     */
    public boolean isNetworkAvailable(Context context) {
        // The context parameter is unused; the application context supplies the service.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_discover);
        // The offline screen is started on top, and the return skips pager setup, so viewPager,
        // pagerAdapter and tabLayout stay null in this instance.
        if (!isNetworkAvailable(this)) {
            startActivity(new Intent(this, NoInternetActivity.class));
            return;
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.pagerAdapter = new DiscoverPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs take their count from the adapter that is already set on the pager.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
