package app.dictionary.fragment;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.WordCallback;
import callback.DataLoader;

public final class SearchResultHandler implements DataLoader, WordCallback {
    
    public final WordListTabFragment fragment;

    public SearchResultHandler(WordListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch(String columnName, String currentQuery) {
        String query = "select distinct " + columnName + " from words " +
                "where " + columnName + " like " + "'" + '%' + DictionaryUtils.escapeQuotes(currentQuery) + '%' + ',' + "' or " +
                columnName + " like " + "'" + '%' + DictionaryUtils.escapeQuotes(currentQuery) + '%' + "' " +
                " limit " + ((DictionaryActivity) fragment.f()).wordLimit;

        ((DictionaryActivity) fragment.f()).loadSuggestions(query);

    }

    @Override
    public void onRefresh() {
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
