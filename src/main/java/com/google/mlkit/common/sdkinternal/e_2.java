/*
 * Writes one word row, on whatever thread runs it, through the activity's open SQLiteDatabase. It
 * first looks for a row with the same word: if found, that row is updated in place; if not, a new
 * row is inserted. Saving an existing word therefore overwrites its meaning and category instead
 * of adding a duplicate.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrivo.android.main.activity.DictionaryActivity;

/**
 * The app's "save a new word" Runnable that R8 placed under this name (not an ML Kit class):
 * (DictionaryActivity, word, meaning, category index) inserts the word into {@code words}, marked
 * as a user addition (add_update 1) in the picked category (its 0-based position, as in catgry).
 */
public final class e_2 implements Runnable {
    public final DictionaryActivity activity;
    public final String word;
    public final String meaning;
    public final int category;

    public e_2(DictionaryActivity activity, String word, String meaning, int category) {
        this.activity = activity;
        this.word = word;
        this.meaning = meaning;
        this.category = category;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = (SQLiteDatabase) activity.database.database;
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("meaning", meaning);
            // The category index is stored as its decimal string; for example, 3 becomes "3".
            values.put("catgry", String.valueOf(category));
            values.put("add_update", 1);
            Cursor cursor = db.rawQuery("select word from words where word=? limit 1", new String[]{word});
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (exists) {
                db.update("words", values, "word=?", new String[]{word});
            } else {
                db.insert("words", null, values);
            }
        } catch (Exception e) {
            // Any database failure, including a missing or closed database, is only printed, and
            // the caller gets no sign that the save failed.
            e.printStackTrace();
        }
    }
}
