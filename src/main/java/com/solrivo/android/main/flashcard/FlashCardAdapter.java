/*
 * Backs a list of flip cards with word and meaning pairs loaded in batches, showing two cards per
 * list row. setupSource picks a table and its columns from a stored mode, sets the action bar
 * title and starts a FlashCardHolder on a new thread. loadMore appends the next batch to the
 * shared items list, either from the built-in word list plus a meaning lookup or from a database
 * query paged by items.size(). getView binds each row to a FlipViewPager with a FlipPageAdapter
 * for the row's two card indexes and restores the row's last page from a map kept in state. The
 * row count comes from itemCount, not items.size().
 */
package com.solrivo.android.main.flashcard;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.app.o_2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import database.DatabaseHelper;
import flipadapter.FlipPageAdapter;
import flipadapter.FlipViewHolder;
import app.dictionary.WordPair;

public final class FlashCardAdapter extends BaseAdapter {
    public final FlashCardActivity activity;
    public String tableName;
    public final int batchSize;
    public int position;
    public String meaningColumn;

    public String wordColumn;
    public final o_2 state;
    public final LayoutInflater inflater;
    public final AtomicBoolean loading;
    public final Handler handler;
    public final List items;
    public int itemCount;
    public int lastPosition;
    private int wordListIndex;

    /**
     * The database helper is stored on the activity before setupSource runs, because loadMore
     * loads nothing while it is null; setupSource comes last so every field is set before its
     * thread starts.
     */
    public FlashCardAdapter(FlashCardActivity activity, DBhandlerActivity dbActivity, o_2 state, Handler handler) {
        this.activity = activity;
        this.state = state;
        this.inflater = LayoutInflater.from(dbActivity);
        this.batchSize = 12;
        this.position = 0;
        this.loading = new AtomicBoolean(false);
        List itemsList = new ArrayList();
        DatabaseHelper databaseHelper = DictionaryUtils.openDatabase(dbActivity);
        activity.databaseHelper = databaseHelper;
        this.handler = handler;
        // Each single call on the list is synchronized, since setupSource hands work to a second
        // thread.
        this.items = Collections.synchronizedList(itemsList);
        setupSource();
    }

    /**
     * Returns null instead of throwing when index is outside 0..items.size()-1, for example index
     * 12 on a list of 12 pairs.
     */
    public final WordPair getWordAt(int index) {
        try {
            return (WordPair) items.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Modes 1, 2 and 3 each use their own table with the word and b_meaning columns; mode 4 and
     * any other value use EB with word and meaning.
     */
    public final void setupSource() {
        String table;
        FlashCardActivity flashCardActivity = this.activity;
        flashCardActivity.cardListView.setAdapter(null);
        int mode = Prefs.getInt(flashCardActivity.getApplicationContext(), 4, "k66");
        wordColumn = "word";
        meaningColumn = "b_meaning";
        if (mode == 4) {
            table = "EB";
            wordColumn = "word";
            meaningColumn = "meaning";
        } else if (mode == 2) {
            table = "wn_lwp_new";
        } else if (mode == 1) {
            table = "wn_history_new";
        } else if (mode == 3) {
            table = "wn_word_of_day";
        } else {
            table = "EB";
            wordColumn = "word";
            meaningColumn = "meaning";
        }
        this.tableName = table;
        try {
            // The title is looked up by mode in a five-entry array, so a mode outside 0..4 throws,
            // the exception is caught and the title stays as it was.
            String[] labels = {"Common Words", "From History", "From Favorites", "From Log Views", "From GRE"};
            flashCardActivity.getSupportActionBar().setTitle(labels[mode]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new FlashCardHolder(this, 0)).start();
    }

    /**
     * Appends the next batch, starting after the last built-in list entry read (wordListIndex) in
     * mode 4 and at the current items.size() otherwise. Does nothing when the database helper is
     * null.
     */
    public final void loadMore() {
        List items = this.items;
        if (items != null) {
            FlashCardActivity flashCardActivity = this.activity;
            if (flashCardActivity.databaseHelper != null) {
                int mode = Prefs.getInt(flashCardActivity.getApplicationContext(), 4, "k66");
                int batch = this.batchSize;
                if (mode == 4) {
                    // Common words come from the built-in word list; only the meaning is read from the database.
                    int start = Math.max(this.wordListIndex, items.size());
                    int index = start;
                    while (index < start + batch && index < 1168) {
                        String word = Prefs.wordList[index][0];
                        // The word is capitalised and its quotes escaped before it goes into the
                        // query text; only the first matching row is read.
                        Cursor rawQuery = flashCardActivity.databaseHelper.rawQuery("select " + this.meaningColumn + " from words where word = '" + DictionaryUtils.escapeQuotes(DictionaryUtils.capitalizeWord(word)) + "' limit 0,1");
                        if (rawQuery != null && rawQuery.moveToNext()) {
                            items.add(new WordPair(word, rawQuery.getString(0)));
                            rawQuery.close();
                        }
                        if (rawQuery != null) {
                            rawQuery.close();
                        }
                        index++;
                    }
                    this.wordListIndex = index;
                    return;
                }
                // Both queries page with LIMIT offset,count, where the offset is the number of
                // pairs already held: with 24 pairs and batchSize 12 the clause is limit 24,12. EB
                // rows must have speciality '1' and a non-empty meaning and come in random order;
                // other tables use the activity's selection and a stored sort order.
                Cursor cursor = this.tableName.equals("EB") ? flashCardActivity.databaseHelper.rawQuery("SELECT " + this.wordColumn + "," + this.meaningColumn + " FROM words where speciality='1' and (meaning is not NULL and meaning !='') ORDER BY RANDOM() LIMIT " + items.size() + "," + batch) : ((SQLiteDatabase) flashCardActivity.databaseHelper.database).query(this.tableName, new String[]{this.wordColumn, this.meaningColumn}, FlashCardActivity.buildSelection(flashCardActivity), (String[]) null, (String) null, (String) null, DictionaryUtils.sortOrderClause(Prefs.getInt(flashCardActivity, 3, "b73")) + " limit " + items.size() + "," + batch);
                if (cursor != null && cursor.moveToFirst()) {
                    int wordIndex = cursor.getColumnIndex(this.wordColumn);
                    int meaningIndex = cursor.getColumnIndex(this.meaningColumn);
                    do {
                        items.add(new WordPair(cursor.getString(wordIndex), cursor.getString(meaningIndex)));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final int getCount() {
        // Two cards per row, rounded up: 25 items give 12 pairs plus one row for the odd card, 13
        // rows.
        int count = this.itemCount;
        int remainder = count % 2;
        int pairs = count / 2;
        if (remainder != 0) {
            return pairs + 1;
        }
        return pairs;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Each row shows two cards: the left one at i * 2 and the right one at i * 2 + 1 (or none).
        int leftIndex = i * 2;
        // Example: row 3 shows cards 6 and 7; with itemCount 7 there is no card 7, so rightIndex
        // becomes -1.
        int rightIndex = leftIndex + 1;
        if (this.itemCount <= rightIndex) {
            rightIndex = -1;
        }
        View rowView = view;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.flipper, (ViewGroup) null);
        }
        FlipViewHolder flipViewHolder;
        if (rowView.getTag() != null) {
            flipViewHolder = (FlipViewHolder) rowView.getTag();
        } else {
            flipViewHolder = new FlipViewHolder();
            rowView.setTag(flipViewHolder);
            flipViewHolder.flipView = (FlipViewPager) rowView.findViewById(R.id.flip_view);
        }
        FlipViewPager flipViewPager = flipViewHolder.flipView;
        // A new page-state object, built from this row index and this adapter, is set on every
        // bind so a recycled view does not keep the one from its previous row.
        flipViewPager.pageState = new o_2(i, 3, this);
        ListAdapter adapter = flipViewPager.adapter;
        o_2 state = this.state;
        // A first bind starts at state.d; a reused pager keeps its adapter with updated card
        // indexes and starts at the page stored for row i in the state.q map, falling back to
        // state.d.
        if (adapter == null) {
            flipViewPager.setPageAdapter(new FlipPageAdapter(this, leftIndex, rightIndex), state.d, i, this.itemCount);
        } else {
            FlipPageAdapter flipPageAdapter = (FlipPageAdapter) adapter;
            flipPageAdapter.leftIndex = leftIndex;
            flipPageAdapter.rightIndex = rightIndex;
            HashMap hashMap = (HashMap) state.q;
            flipViewPager.setPageAdapter(flipPageAdapter, hashMap.containsKey(Integer.valueOf(i)) ? ((Integer) hashMap.get(Integer.valueOf(i))).intValue() : state.d, i, this.itemCount);
        }
        return rowView;
    }
}
