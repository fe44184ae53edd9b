/*
 * Shows a grid of categories built from the parallel title and icon arrays in Categories, and
 * opens the category list screen for the tapped cell. Taps reach openCategory through
 * CategoryItemClickListener, which passes the grid position unchanged.
 */
package video.vidstatus.vidma.Fregment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import video.vidstatus.vidma.Activity.CatListActivity;
import video.vidstatus.vidma.Adapter.GridAdapter;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Categories;

public class CategoryFragment extends Fragment {
    public ViewGroup rootView;

    /**
     * The tapped cell's grid position goes to the list screen unchanged, as the "pos" extra.
     */
    public void openCategory(int i) {
        Intent intent = new Intent(getActivity(), CatListActivity.class);
        intent.putExtra("pos", i);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_categoryimg, viewGroup, false);
        ((GridView) this.rootView.findViewById(R.id.gridview)).setAdapter(new GridAdapter(getActivity(), Categories.categoryTitles, Categories.categoryIcons));
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.adshow);
        ((GridView) this.rootView.findViewById(R.id.gridview)).setOnItemClickListener(new CategoryItemClickListener(this));
        return this.rootView;
    }
}
