/*
 * Fetches word suggestions for an auto-complete field off the UI thread. onPreExecute reads and
 * capitalizes the typed text, doInBackground passes it to findSuggestions, and onPostExecute hands
 * the list, possibly null, to the callback. findSuggestions runs a direct database search, then
 * the same with the language flag flipped, then an edit-distance search over words sharing the
 * first letter, and then a substring search. Each later stage runs only while the result is still
 * empty, and the substring search runs only when containsLetters is true for the query. The
 * cancelled flag is polled while cursors are read, so a cancelled lookup stops early.
 */
package app.search.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SuggestionTask extends AsyncTask<Void, Void, List<String>> {

    public final Context context;
    public final ActivityHelper callback;
    public final DatabaseHelper dictionary;
    public final AutoCompleteTextView inputView;
    public final int minLength;
    public final int maxLength;
    public String query;
    public boolean cancelled = false;

    public SuggestionTask(DatabaseHelper dictionary, AutoCompleteTextView inputView, int minLength, int maxLength, Context context, ActivityHelper callback) {
        this.dictionary = dictionary;
        this.inputView = inputView;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Turns each row into column 0, or into word=meaning when the result has a meaning column
     * whose value is not null. It returns null for a null cursor or when cancelled mid-read, and
     * an empty list when there are no rows.
     */
    public final ArrayList<String> queryMeanings(String sql, String... args) {
        ArrayList<String> all = new ArrayList<>();
        Cursor cursor = dictionary.runQuery(sql, args);

        if(cursor == null)
            return null;

        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("meaning");
            do {
                if (cancelled) {
                    all.clear();
                    all = null;
                    break;
                }
                if (index == -1)
                    all.add(cursor.getString(0));
                else {
                    String meaning = cursor.getString(index);
                    if (meaning != null)
                        all.add(cursor.getString(0) + "=" + meaning);
                    else
                        all.add(cursor.getString(0));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return all;
    }

    /**
     * Looks up suggestions for {@code q}: direct matches first, then words close to it by edit
     * distance, then words containing it.
     *
     * @param q query
     */
    public final ArrayList<String> findSuggestions(String q) {
        // Direct search
        boolean isEnglish = DictionaryUtils.containsLetters(context, q);
        // The language flag picks which query shape buildSearchQuery produces; the retry below
        // flips it.
        String raw = DictionaryUtils.buildSearchQuery(minLength, maxLength, q, Prefs.getString(context, "b64", "words"), isEnglish);
        ArrayList<String> all = queryMeanings(raw, DictionaryUtils.searchQueryArgs(q, maxLength));

        // Retry with the language flag inverted
        if (all == null || all.size() <= 0)
            all = queryMeanings(DictionaryUtils.buildSearchQuery(minLength, maxLength, q, Prefs.getString(context, "b64", "words"), !isEnglish), DictionaryUtils.searchQueryArgs(q, maxLength));

        // Start fuzzy search
        if(all == null || all.size() <= 0) {
            // An empty query throws here; doInBackground catches the exception and delivers null.
            String first = "" + q.charAt(0);
            boolean english = DictionaryUtils.containsLetters(context, first);
            String dbQuery = null;
            if(english) {
                // Candidates share the first letter and are one shorter up to one longer than the
                // query; for "cat" equi lengths 2 to 4 pass.
                dbQuery = "select word from words where equi like '" + DictionaryUtils.escapeQuotes(DictionaryUtils.normalizeWord(first))
                        + "%' and length(equi)>" + (q.length() - 2)
                        + " and length(equi)<" + (q.length() + 2);
            }

            // The set drops duplicate candidates, but their database order is lost.
            Set<String> results = new HashSet<>();
            List<String> searchList = null;

            // When the first character contains no letters, no candidates are fetched, so the loop
            // sees an empty list and the result becomes empty.
            if(dbQuery == null)
                searchList = new ArrayList<>(results);
            else {
                Cursor cursor = dictionary.runQuery(dbQuery);
                if(cursor != null && cursor.moveToFirst()) {
                    do {
                        if(cancelled) {
                            results.clear();
                            results = null;
                            break;
                        }
                        results.add(cursor.getString(0));
                    } while(cursor.moveToNext());

                    cursor.close();
                    // Cancelled while reading candidates
                    if(results == null)
                        return null;
                    searchList = new ArrayList<>(results);
                } else {
                    if(cursor != null)
                        cursor.close();
                    searchList = new ArrayList<>(results);
                }
            }

            all = new ArrayList<>();
            final ArrayList<String> full = new ArrayList<>();
            int distance = 0;

            for (int i = 0; i < searchList.size(); i++) {
                String sourceWord = searchList.get(i);

                int m = 0;
                int n = 0;
                int p = 0;
                String w1 = sourceWord.toLowerCase();
                String w2 = q.toLowerCase();

                int w1Length = w1.length();
                int w2Length = w2.length();
                int[] distances = new int[w2Length + 1];

                for (m = 0; m < distances.length; m++)
                    distances[m] = m;

                // Edit distance between the candidate and the query, one row at a time
                for (m = 1; m <= w1Length; m++) {
                    distances[0] = m;
                    // p carries the diagonal value from the previous row before distances[n] is
                    // overwritten, so one array serves as both rows.
                    p = m - 1;
                    for (n = 1; n <= w2Length; n++) {
                        int above = distances[n];
                        // An insert or delete costs one plus the smaller neighbour; a substitution
                        // costs one only when the letters differ.
                        int edit = Math.min(above, distances[n - 1]) + 1;
                        int replace = p + (w1.charAt(m - 1) != w2.charAt(n - 1) ? 1 : 0);
                        p = distances[n];
                        distances[n] = Math.min(edit, replace);
                    }
                }

                distance = distances[w2Length];
                // Distances 0 and 1 come first and distance 2 after them. For the query cat, cut
                // scores 1 and cow scores 2, so the list is cut then cow; words farther away are
                // dropped.
                if (distance < 2)
                    all.add(sourceWord);
                else if (distance < 3)
                    full.add(sourceWord);
            }
            all.addAll(full);
        }

        // Search for words containing the query
        if((all == null || all.size() <= 0) && isEnglish) {
            // The row cap shrinks by whatever was already collected, so the total stays within
            // maxLength.
            int limit = maxLength;
            if(all != null)
                limit -= all.size();
            // Matches the query anywhere in the word, with quotes escaped. The rows go through
            // queryMeanings, so a cancellation yields null.
            ArrayList<String> all2 = queryMeanings(androidx.privacysandbox.ads.adservices.java.internal.a_2.n("select word from words where word like '%" + DictionaryUtils.escapeQuotes(q) + "%'", " order by word") + " limit " + limit);

            if(all == null)
                all = all2;
            else if(all2 != null) {
                // Merging skips words already in the list.
                for(int j = 0; j < all2.size(); j++) {
                    String word2 = all2.get(j);
                    if(!all.contains(word2))
                        all.add(word2);
                }
            }
        }
        return all;
    }

    @Override
    public final List<String> doInBackground(Void... params) {
        List<String> result = null;
        try {
            // Any exception in the lookup is printed, and the task then delivers null.
            result = findSuggestions(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onCancelled(List<String> result) {
        // The flag set here is the one polled by the cursor loops in queryMeanings and
        // findSuggestions.
        this.cancelled = true;
    }

    @Override
    public final void onPostExecute(List<String> result) {
        try {
            // For a cancelled task AsyncTask calls onCancelled instead of this method, so the
            // callback is not invoked.
            callback.showSuggestions(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPreExecute() {
        // The text is read here on the UI thread, because doInBackground runs on a worker thread
        // that must not touch the view.
        query = DictionaryUtils.capitalizeWord(inputView.getText().toString());
    }

    @Override
    public final void onCancelled() {
        this.cancelled = true;
    }
}
