/*
 * Looks a keyword up off the UI thread, stores the entry or null in the adapter's currentWord, and
 * then posts a task on the adapter's handler.
 */
package androidx.lifecycle;

import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.AsyncActionTask;
import adapter.WordListAdapter3;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.WordPair;
import database.DatabaseHelper;

/**
 * The home screen's lookup (an R8 lambda of WordListAdapter3.fetchAsync): off the UI thread it
 * finds the entry for the keyword q (as an English word when d is true, with its stems as a
 * fallback, else by meaning) and makes it the current word of the adapter t; then
 * AsyncActionTask 8 shows it (or the not-found actions) on the UI thread.
 */
public final class p0_2 implements Runnable {
    public final WordListAdapter3 t;
    public final String q;
    public final boolean d;

    public p0_2(WordListAdapter3 adapter, String keyword, boolean english) {
        this.t = adapter;
        this.q = keyword;
        this.d = english;
    }

    @Override
    public void run() {
        // A null or blank keyword returns before touching currentWord or posting anything, so the
        // previous word stays in place.
        if (q == null || q.trim().isEmpty()) {
            return;
        }
        String text = q.trim();
        DatabaseHelper db = t.repository;
        ExtendedSearchPair found = null;
        if (db != null && !text.isEmpty()) {
            found = DictionaryUtils.findWordEntry(db, text, d);
            // Only English searches get the second try: the WordPair from resolveWordEntry
            // supplies an english form that is looked up again.
            if (found == null && d) {
                WordPair stem = DictionaryUtils.resolveWordEntry(text, 1, db, new StringBuilder(), null, false, null);
                if (stem != null) {
                    found = DictionaryUtils.findWordEntry(db, stem.english, true);
                }
            }
        }
        // Set even when found is null, so a failed search clears the old word before the posted
        // task runs.
        t.currentWord = found;
        t.handler.post(new AsyncActionTask(8, this));
    }
}
