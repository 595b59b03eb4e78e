/*
 * Shows the word-search tab and registers it with DictionaryActivity when its view is created.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppSettings;

import adapter.WordListAdapter2;
import adapter.WordLoadTask2;

public class WordSearchFragment extends WordListFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        attachScrollListener();
        ((DictionaryActivity) getActivity()).wordSearchFragment = this;
    }


    @Override
    public final void loadData() {
        // loadData builds a WordListAdapter2 with two SpecialitySearchHandler instances, one as
        // its data loader and one as its word callback.
        wordAdapter = new WordListAdapter2(getActivity(), handler, dataSource, new SpecialitySearchHandler(this), searchField, new SpecialitySearchHandler(this), 1);
        // WordLoadTask2 then loads the list on a new thread. The fragment's click and long-click
        // listeners are set on the adapter after that thread starts.
        WordLoadTask2 loadTask = new WordLoadTask2(wordAdapter, 0);
        Thread thread = new Thread(loadTask);
        thread.start();
        wordAdapter.itemClickListener = searchListener;
        wordAdapter.itemLongClickListener = menuListener;
        AppSettings settings = ((DictionaryActivity) getActivity()).appSettings;
    }

    @Override
    public final int getTabPosition() {
        return DictionaryActivity.TAB_WORD_SEARCH;
    }

}
