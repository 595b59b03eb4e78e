/*
 * Filter that applies no filtering: performFiltering returns the adapter's current list whatever
 * the constraint is. publishResults refreshes the adapter, or invalidates it when the list is
 * empty.
 */
package adapter;

import android.widget.Filter;

import java.util.ArrayList;

public final class SuggestionFilter extends Filter {
    public final SuggestionAdapter adapter;

    public SuggestionFilter(SuggestionAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        ArrayList items = adapter.items;
        // A null list yields empty results with a count of 0.
        if (items == null) {
            return results;
        } else {
            results.values = items;
            results.count = items.size();
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        SuggestionAdapter adapter = this.adapter;
        try {
            // The choice reads adapter.items, not the results, so the list as it is at publish
            // time decides between refresh and invalidate.
            if (adapter.items.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
