/*
 * Filters the discover list on each edit through the adapter's filter, using the search box's full
 * current text rather than the changed range; the before and after callbacks do nothing.
 */
package video.vidstatus.vidma.Fregment;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final DiscoverFragment fragment;

    public SearchTextWatcher(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String obj = this.fragment.searchEdit.getText().toString();
        if (this.fragment.adapter != null) {
            this.fragment.adapter.getFilter().filter(obj);
        }
    }
}
