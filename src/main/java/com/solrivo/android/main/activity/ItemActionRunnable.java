/*
 * Does database work for one word item of the bottom-sheet screen. Each mode opens the database on
 * the calling thread, does one operation with the item's word and hands the result to a runnable
 * on the UI thread. Mode 0 checks whether the English word is in table wn_lwp_new, mode 1 inserts
 * a record for it, and any other mode adds the word with its meaning as a new entry.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.google.android.gms.internal.ads.tn;
import com.solrivo.android.main.utility.DictionaryUtils;

import database.DatabaseHelper;
import app.dictionary.TimedWordPair;
import app.dictionary.WordPair;

public final class ItemActionRunnable implements Runnable {
    public final int mode;
    public final BottomSheetActivity activity;
    public final WordPair item;
    public final View view;

    public ItemActionRunnable(final BottomSheetActivity activity, final WordPair item, final View view, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final String english = this.item.english;
                final BottomSheetActivity activity = this.activity;
                // Only the boolean result crosses to runOnUiThread, so the query runs here and the
                // UI change runs on the main thread.
                final boolean exists = DictionaryUtils.wordExistsInTable(DictionaryUtils.openDatabase(activity), english, "wn_lwp_new");
                activity.runOnUiThread(new tn(3, this, exists));
                return;
            }
            case 1: {
                final String english2 = this.item.english;
                final BottomSheetActivity activity2 = this.activity;
                DictionaryUtils.insertWordRecord(DictionaryUtils.openDatabase(activity2), english2);
                activity2.runOnUiThread(new ActionRunnable(0, this));
                return;
            }
            default: {
                final BottomSheetActivity activity3 = this.activity;
                final DatabaseHelper openDatabase = DictionaryUtils.openDatabase(activity3);
                final WordPair item = this.item;
                // The returned TimedWordPair is passed to the UI-thread runnable unchanged.
                final TimedWordPair addNewWord = DictionaryUtils.addNewWord(openDatabase, item.english, item.meaning);
                activity3.runOnUiThread(new TaskRunnable(1, this, addNewWord));
                return;
            }
        }
    }
}
