/*
 * List tab for the word-of-day log. BaseListFragment asks it for the tab id, the empty-list
 * message and a WordOfDayAdapter built on the activity's handler and list. Once the view exists,
 * it registers itself on the activity and resets sorting.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;

import adapter.AdBaseAdapter;
import adapter.WordOfDayAdapter;

public class WordOfDayFragment extends BaseListFragment {

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_LOG_VIEW;
    }

    @Override
    public final String getEmptyMessage() {
        return this.getString(R.string.no_word_of_day_log);
    }

    @Override
    public final AdBaseAdapter createAdapter() {
        return new WordOfDayAdapter(this.getActivity(), ((DictionaryActivity) this.getActivity()).handler,
                this.recyclerView);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        ((DictionaryActivity) this.getActivity()).wordOfDayFragment = this;
        this.resetSorting();
    }
}
