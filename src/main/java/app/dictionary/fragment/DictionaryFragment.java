/*
 * Dictionary tab of DictionaryActivity: when its view is created it attaches the inherited scroll
 * listener and registers itself with the activity. loadData builds a WordListAdapter2 over
 * dataSource and searchField, starts WordLoadTask2 on a new thread, then sets the item click and
 * long-click listeners.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppSettings;

import adapter.WordListAdapter2;
import adapter.WordLoadTask2;

public class DictionaryFragment extends WordListFragment
{
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        attachScrollListener();

        // register this fragment with the hosting activity
        ((DictionaryActivity) getActivity()).dictionaryFragment = this;
    }

    @Override
    public final void loadData() {
        wordAdapter = new WordListAdapter2(getActivity(), handler,
                dataSource,
                new SearchResultHandler(this),
                searchField,
                new SearchResultHandler(this),
                0);

        // load the words on a background thread
        new Thread(new WordLoadTask2(wordAdapter, 0)).start();

        // Providing necessary listeners here
        wordAdapter.itemClickListener = searchListener;
        wordAdapter.itemLongClickListener = menuListener;

        AppSettings textSizes = ((DictionaryActivity) getActivity()).appSettings;
    }

    @Override
    public final int getTabPosition() {
        // The activity's dictionary tab constant identifies which tab this fragment fills.
        return DictionaryActivity.TAB_DICTIONARY;
    }
}
