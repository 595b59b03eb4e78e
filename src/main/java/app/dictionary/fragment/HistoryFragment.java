/*
 * History ("Sessions") tab list. In onViewCreated it registers itself as the activity's
 * historyFragment, so updateSubtitle can map it to TAB_HISTORY, and it then attaches the
 * quick-return scroll listener. Its adapter is a HistoryAdapter2 that starts with no session
 * selected.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.View;

import adapter.AdBaseAdapter;
import adapter.DatabaseTask;
import adapter.HistoryAdapter2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;

public class HistoryFragment extends BaseListFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((DictionaryActivity) this.getActivity()).historyFragment = this;
        this.attachScrollListener();
    }

    @Override
    public final AdBaseAdapter createAdapter() {
        HistoryAdapter2 historyAdapter = new HistoryAdapter2(this.getActivity(), ((DictionaryActivity) this.getActivity()).handler, this.recyclerView);
        historyAdapter.selectedSession = -1;
        (new Thread(new DatabaseTask(historyAdapter, 0))).start();
        return historyAdapter;
    }

    @Override
    public final String getTitle() {
        return "Sessions";
    }

    @Override
    public final String getEmptyMessage() {
        return this.getString(R.string.no_history);
    }

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_HISTORY;
    }

    @Override
    public final int getPrimaryIcon() {
        return R.drawable.thin_history;
    }
}
