/*
 * Builds a three-tab screen whose pages are the category, feelings and trending fragments, and
 * records the display size for other code. onCreate fills a pager adapter with fragments and
 * matching titles and attaches it to the ViewPager. It then links the TabLayout so the tabs follow
 * the pager.
 */
package video.vidstatus.vidma.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import video.vidstatus.vidma.Fregment.CategoryFragment;
import video.vidstatus.vidma.Fregment.FeelingFragment;
import video.vidstatus.vidma.Fregment.TrendingFragment;
import video.vidstatus.vidma.R;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Static pixel sizes written by measureScreen on each onCreate; they stay 0 until the first
     * one runs.
     */
    public static int height = 0;
    public static int width = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The two lists are parallel: the title at index i labels the fragment at index i, so each
     * pair must be added together.
     */
    class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
        setContentView(R.layout.activity_main);
        // Runs before the page fragments are constructed, so the static sizes are already set when
        // they are created.
        measureScreen();
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPager viewPager = this.viewPager;
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        // The order of adding fixes the tab order: Category, then the feelings page, then
        // Trending.
        Fragment categoryFragment = new CategoryFragment();
        adapter.fragments.add(categoryFragment);
        adapter.titles.add("Category");
        categoryFragment = new FeelingFragment();
        adapter.fragments.add(categoryFragment);
        adapter.titles.add("Fellings");
        categoryFragment = new TrendingFragment();
        adapter.fragments.add(categoryFragment);
        adapter.titles.add("Trending");
        viewPager.setAdapter(adapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Comes after setAdapter because the tabs take their count and labels from the adapter's
        // getCount and getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void measureScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
