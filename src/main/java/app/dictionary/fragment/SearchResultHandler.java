/*
 * Passes WordListFragment callbacks on to DictionaryActivity. A search becomes a suggestion query,
 * and a refresh request rebuilds the fragment's side lists.
 */
package app.dictionary.fragment;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.WordCallback;
import callback.DataLoader;

public final class SearchResultHandler implements DataLoader, WordCallback {
    
    public final WordListFragment fragment;

    public SearchResultHandler(WordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch(String columnName, String currentQuery) {
        // Matches the escaped text anywhere in the column, and also where it is followed by a
        // comma; column word with text ab gives word like '%ab%,' or word like '%ab%', capped at
        // the activity's wordLimit.
        String query = "select distinct " + columnName + " from words " +
                "where " + columnName + " like " + "'" + '%' + DictionaryUtils.escapeQuotes(currentQuery) + '%' + ',' + "' or " +
                columnName + " like " + "'" + '%' + DictionaryUtils.escapeQuotes(currentQuery) + '%' + "' " +
                " limit " + ((DictionaryActivity) fragment.getActivity()).wordLimit;

        ((DictionaryActivity) fragment.getActivity()).loadSuggestions(query);

    }

    @Override
    public void refreshList() {
        // Refresh is skipped until the list view exists, and setup failures are only logged.
        if (this.fragment.recyclerView == null) {
            return;
        }
        try {
            this.fragment.setupCharLayouts();
        } catch (Exception dle) {
            dle.printStackTrace();
        }
    }
}
