package app.dictionary.fragment;

import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;

import adapter.AdBaseAdapter;
import adapter.WordOfDayAdapter;

public class WordOfDayFragment extends BaseListFragment {

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_LOG;
    }

    @Override
    public final String getEmptyMessage() {
        return this.m(R.string.no_word_of_day_log);
    }

    @Override
    public final AdBaseAdapter createAdapter() {
        return new WordOfDayAdapter(this.f(), ((DictionaryActivity) this.f()).handler,
                this.recyclerView);
    }

    @Override
    public final void C(View v) {
        ((DictionaryActivity) this.f()).logFragment = this;
        this.refreshList();
    }
}
