/*
 * Looks up words in the background for a HistoryAdapter. It first resolves the adapter's query as
 * a whole; if that finds nothing, it resolves the query word by word, or the entries of the
 * adapter's source set when there is no query. Every hit goes into results through
 * DictionaryUtils.resolveWordEntry, with seen shared across all calls. Each publishProgress copies
 * the new tail of results onto history.items on the UI thread. onPostExecute copies any remainder,
 * drops results, inserts ad slots in an Activity, calls the listener and redraws.
 */
package adapter;

import android.app.Activity;
import android.os.AsyncTask;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import callback.DataLoader;
import database.DatabaseHelper;
import app.dictionary.WordPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class SearchTask extends AsyncTask {
    public ArrayList<WordPair> results = new ArrayList<>();
    public final HistoryAdapter history;
    public final HashMap seen = new HashMap<>();
    public Set extraWords;

    public SearchTask(HistoryAdapter history) {
        this.history = history;
        this.extraWords = history.source;
    }

    public Object doInBackground(Object... objects) {
        int depth = 0;

        if (history.context instanceof Activity) {
            // Depth is 0 outside an Activity. Inside one it is the stored "k78" value plus one, so
            // it is 2 when nothing has been stored.
            depth = Prefs.getInt(history.context, 1, "k78") + 1;
        }

        String query = history.query;
        DatabaseHelper db = history.settings;
        StringBuilder builder = history.searchBuilder;
        ArrayList arr = results;
        HashMap map = seen;

        // A match for the full query ends the search; the word-by-word pass below runs only as a
        // fallback.
        if (DictionaryUtils.resolveWordEntry(query, depth, db, builder, arr, true, map) != null) {
            publishProgress();
            return null;
        }

        String query1 = history.query;
        Set extraSet = extraWords;

        // A null or single-word query with no extra words ends the task here, which is why words
        // is never null below.
        if (query1 == null || DictionaryUtils.isSingleWord(query1)) {
            if (extraSet == null || extraSet.size() == 0) {
                return null;
            }
        }

        String query2 = history.query;
        String[] words = null;
        if (query2 != null) {
            // Splitting on single whitespace characters gives empty strings for runs of spaces: "a
            // b" gives "a", "" and "b". The trim check below skips the empty ones.
            words = query2.split("\\s");
            if (words == null) {
                return null;
            }
        } else if (extraSet != null && extraSet.size() > 0) {
            String[] queries = new String[extraSet.size()];
            String[] array = (String[]) extraSet.toArray(queries);

            if (array == null) {
                return null;
            }

            words = array;
        }

        int length = words.length;

        for (int index = 0; index < length; ++index) {
            String word = words[index];

            if (word != null) {
                String trimmed = word.trim();
                if (!trimmed.isEmpty()) {
                    DatabaseHelper settings = history.settings;

                    StringBuilder searchBuilder = history.searchBuilder;
                    ArrayList results = this.results;
                    HashMap seen = this.seen;

                    if (DictionaryUtils.resolveWordEntry(trimmed, depth, settings, searchBuilder, results, true, seen) != null) {
                        publishProgress();
                    }
                }
            }
        }

        return null;
    }

    public void onPostExecute(Object result) {
        // Only the results beyond the current length of items are appended, which assumes items
        // already mirrors the front of results.
        if (results.size() > history.items.size()) {
            List items = history.items;
            items.addAll(results.subList(items.size(), results.size()));
            int start = history.items.size();
            int count = results.size() - history.items.size();
            history.notifyItemRangeChanged(start, count);
        }

        results.clear();
        results = null;

        if (history.context instanceof Activity && history.nativeAds != null && history.nativeAds.size() > 0) {
            history.insertAdSlots(history.items);
        }

        DataLoader listener = history.listener;
        if (listener != null) {
            listener.refreshList();
        }

        history.notifyDataSetChanged();
    }

    public void onPreExecute() {
        super.onPreExecute();
        // A fresh builder for each run, so text from an earlier search is not carried into this
        // one.
        history.searchBuilder = new StringBuilder();
    }

    public void onProgressUpdate(Object... values) {
        try {
            if (results.size() > history.items.size()) {
                List items = history.items;
                items.addAll(results.subList(items.size(), results.size()));
                // Rows shift by the header, and the footer row goes once items pass 12, so the
                // whole list is refreshed.
                history.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
