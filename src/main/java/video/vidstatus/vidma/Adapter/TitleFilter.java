package video.vidstatus.vidma.Adapter;

import android.widget.Filter;

import java.util.ArrayList;

import video.vidstatus.vidma.Model.StatusCategory;

/**
 * Case-insensitive substring filter on category titles.
 */
public class TitleFilter extends Filter {
    public final CategoryAdapter categoryAdapter;

    public TitleFilter(CategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    /**
     * The filter framework calls this on a worker thread, so it only builds the result and leaves
     * the adapter's lists alone. An empty query gives the full list object itself, not a copy.
     */
    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        ArrayList<StatusCategory> result;
        if (charString.isEmpty()) {
            result = categoryAdapter.allCategories;
        } else {

           ArrayList<StatusCategory> filteredList = new ArrayList<>();

            for (StatusCategory statusCategory : categoryAdapter.allCategories) {

                // A null title throws here, and the exception is not caught in this method.
                if (statusCategory.title.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(statusCategory);
                }
            }

            result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    /**
     * Runs on the main thread. It swaps in the filtered list and refreshes every row.
     */
    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        categoryAdapter.displayedCategories = (ArrayList<StatusCategory>) filterResults.values;
        categoryAdapter.notifyDataSetChanged();
    }
}
