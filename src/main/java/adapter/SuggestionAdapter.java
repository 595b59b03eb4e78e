/*
 * ArrayAdapter for a suggestion dropdown that keeps its entries in its own items list. add, clear,
 * getCount and getItem all use that list. getFilter returns one SuggestionFilter that republishes
 * the list unchanged. getView lets the base class build and bind the row, then sets the text size
 * from settings and picks text and background colours for day mode, night mode 14 or the remaining
 * modes.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

public final class SuggestionAdapter extends ArrayAdapter implements Filterable {

    public final Context context;
    public final ArrayList items;
    public SuggestionFilter filter;

    public SuggestionAdapter(Context context, int i) {
        super(context, i);
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final void add(Object object) {
        String suggestion = (String) object;
        items.add(suggestion);
    }

    @Override
    public final void clear() {
        items.clear();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            // Created once and reused, so every filter request goes through the same
            // SuggestionFilter bound to this adapter.
            this.filter = new SuggestionFilter(SuggestionAdapter.this);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int i) {
        return (String) this.items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The base getView fills the row from getItem, which here reads items.
        View view2 = super.getView(i, view, viewGroup);
        if (view2 != null && view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            // Size is applied in raw pixels from the shared settings.
            float val = AppSettings.getInstance(getContext()).upperTextSize;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
            Context applicationContext = this.context;
            if (DictionaryUtils.isDayMode(applicationContext)) {
                textView.setTextColor(applicationContext.getResources().getColor(R.color.classic_primary_dark));
                view2.setBackgroundColor(applicationContext.getResources().getColor(R.color.ice_white));
            } else {
                // Night mode 14 uses the suggestion background colour; every other non-day mode
                // uses the divider colour as background.
                boolean isNightMode = DictionaryUtils.getNightMode(applicationContext) == 14;
                if (isNightMode) {
                    textView.setTextColor(applicationContext.getResources().getColor(R.color.white0PercentColor));
                    view2.setBackgroundColor(applicationContext.getResources().getColor(R.color.telegram_auto_suggestion_background));
                } else {
                    textView.setTextColor(applicationContext.getResources().getColor(R.color.white0PercentColor));
                    view2.setBackgroundColor(applicationContext.getResources().getColor(R.color.blackDivider));
                }
            }
        }
        return view2;
    }
}
