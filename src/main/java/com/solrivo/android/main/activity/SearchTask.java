package com.solrivo.android.main.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import app.dictionary.fragment.WordListFragment;

/**
 * Custom search of the dictionary or word-search tab: counts the rows whose column matches the
 * LIKE pattern in the background (the fragment keeps the pattern as its pending query) and shows
 * the count on the search button; the list applies the query when the sheet closes.
 */
public final class SearchTask extends AsyncTask<Void, Void, Integer> {
    public final WordListFragment fragment;
    public final TextView button;
    public final String likePattern;
    public final boolean wordMode;
    public final String column;

    public SearchTask(WordListFragment fragment, TextView button, String likePattern, boolean wordMode, String column) {
        this.fragment = fragment;
        this.button = button;
        this.likePattern = likePattern;
        this.wordMode = wordMode;
        this.column = column;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            return fragment.countMatches(likePattern, column, wordMode);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (isCancelled() || button == null) {
            return;
        }
        button.setText(likePattern == null ? "Search" : "Search (" + count + ")");
    }
}
