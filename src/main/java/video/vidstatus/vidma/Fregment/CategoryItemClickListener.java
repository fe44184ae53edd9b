/*
 * Forwards a tap on the category grid to the fragment it was built for, passing only the clicked
 * position; the view and row id are ignored.
 */
package video.vidstatus.vidma.Fregment;

import android.view.View;
import android.widget.AdapterView;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final CategoryFragment fragment;

    public CategoryItemClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.openCategory(i);
    }
}
