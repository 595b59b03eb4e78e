/*
 * Shows flash cards in a plain ListView whose adapter appears only once the database is ready.
 * setupTabs calls initialize, which builds the adapter; later batches are started from onScroll.
 * The adapter's loading flag makes sure one batch runs at a time, and FlashCardHolder clears or
 * keeps that flag when a batch ends.
 */
package com.solrivo.android.main.flashcard;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.o_2;

import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.activity.ItemClickHandler;

import java.util.HashMap;

import app.dictionary.WordPair;
import database.DatabaseHelper;

/**
 * Flash cards, two per row, each row a flip pager (word side by side, flip to a card's meaning).
 * The source is pref k66 (1 history, 2 favourites, 3 word of the day, 4 common words); more cards
 * load as the list nears its end.
 */
public class FlashCardActivity extends DBhandlerActivity {
    public ListView cardListView;
    public FlashCardAdapter adapter;
    public DatabaseHelper databaseHelper;

    /** WHERE clause for the user tables: only cards that have a meaning. */
    public static String buildSelection(FlashCardActivity activity) {
        // The activity argument is not used; the clause drops rows whose meaning is NULL or an
        // empty string.
        return "b_meaning is not NULL and b_meaning != ''";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the list and its listeners, a redirected start has nothing to scroll or tap.
        if (isRedirected()) {
            return;
        }
        cardListView = new ListView(this);
        cardListView.setDivider(null);
        setContentView(cardListView);
        // Mode 1 of ItemClickHandler handles taps on this list.
        cardListView.setOnItemClickListener(new ItemClickHandler(this, 1));
        cardListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Near the end of the loaded rows, one more batch is loaded (one at a time).
                if (adapter != null && total > 0 && first + visible >= total - 1 && adapter.loading.compareAndSet(false, true)) {
                    new Thread(new FlashCardHolder(adapter, 1)).start();
                }
            }
        });
    }

    /** The database is ready: build the cards. */
    @Override
    public void setupTabs() {
        initialize();
    }

    /** Builds the adapter (row pages start on page 1, both words); its loader then fills the list. */
    @Override
    public void initialize() {
        // The adapter receives the activity's handler, which FlashCardHolder later uses to post
        // results back.
        adapter = new FlashCardAdapter(this, this, new o_2(1, 2, new HashMap()), handler);
    }

    /** Shows a card's word and meaning. */
    public void showWord(WordPair pair) {
        // A null pair shows no dialog.
        if (pair == null) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(pair.english).setMessage(pair.meaning).setPositiveButton(android.R.string.ok, null).show();
    }
}
