package video.vidstatus.vidma.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import video.vidstatus.vidma.R;

/**
 * Grid of icons with labels, where cell i pairs names[i] with images[i].
 */
public class GridAdapter extends BaseAdapter {

    public int[] images;

    public String[] names;

    public Context context;

    public GridAdapter(Context context, String[] names, int[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count follows images, so names must be at least as long or getView throws
        // ArrayIndexOutOfBoundsException.
        return this.images.length;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or distinct ids are provided, so callers must work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View customView = new View(this.context);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated with a null parent, so the root's layout params from grid_single
        // are not resolved against the grid. A reused cell gets its title and icon set again.
        customView = view != null ? view : layoutInflater.inflate(R.layout.grid_single, null);
        ((TextView) customView.findViewById(R.id.grid_text)).setText(this.names[i]);
        ((ImageView) customView.findViewById(R.id.grid_image)).
                setImageResource(this.images[i]);
        return customView;
    }

}
