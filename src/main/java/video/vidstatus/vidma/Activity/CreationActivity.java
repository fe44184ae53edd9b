/*
 * Shows the user's saved creations in two tabs, videos and images, each backed by a history
 * fragment. onCreate registers both fragments with their titles through addFragment and attaches
 * the adapter to the ViewPager. It then ties the TabLayout to the pager so the tabs mirror the
 * pages.
 */
package video.vidstatus.vidma.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import video.vidstatus.vidma.Fregment.ImageHistoryFragment;
import video.vidstatus.vidma.Fregment.VideoHistoryFragment;
import video.vidstatus.vidma.R;

public class CreationActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    class CreationPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public CreationPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Appending both together keeps each fragment and its title at the same index, which
         * getPageTitle relies on.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPager viewPager = this.viewPager;
        CreationPagerAdapter adapter = new CreationPagerAdapter(getSupportFragmentManager());
        // Registration order is tab order: Video is tab 0 and Image is tab 1.
        adapter.addFragment(new VideoHistoryFragment(), "Video");
        adapter.addFragment(new ImageHistoryFragment(), "Image");
        viewPager.setAdapter(adapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
