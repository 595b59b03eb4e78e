/*
 * Links WordSearchFragment's list to the activity. onSearch builds a query returning distinct
 * values of the column named by text, from rows with speciality=1, and passes it to the activity's
 * loadSuggestions. refreshList rebuilds the fragment's character layouts.
 */
package app.dictionary.fragment;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.WordCallback;
import callback.DataLoader;

public final class SpecialitySearchHandler implements DataLoader, WordCallback {

    public final WordSearchFragment host;

    public SpecialitySearchHandler(WordSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onSearch(String text, String filter) {
        // For column word and filter ab, this gives word like '%ab%,' or word like '%ab%', limited
        // to the activity's wordLimit.
        String sql;
        sql = "select distinct " + text
                + " from words where speciality=1 and ("
                + text + " like '%" + DictionaryUtils.escapeQuotes(filter)
                + "%,' or " + text + " like '%" + DictionaryUtils.escapeQuotes(filter)
                + "%')  limit " + ((DictionaryActivity) host.getActivity()).wordLimit;
        ((DictionaryActivity) host.getActivity()).loadSuggestions(sql);
    }
    @Override
    public void refreshList() {
        // Layouts are rebuilt only once the list exists. Any failure is printed.
        if(host.recyclerView!=null){
            try {
                host.setupCharLayouts();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
