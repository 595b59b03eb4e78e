/*
 * Fills one quote item in place by id on a background thread, then posts a refresh to the UI
 * thread; group and child are only stored here.
 */
package app.tasks2;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import adapter.AsyncActionTask;
import adapter.QuoteExpandableAdapter;
import app.dictionary.TaggedBase;

/**
 * Loads one quote row (text, author, bookmark) into a child item of the quotes list off the main
 * thread, then refreshes the list on the UI thread (AsyncActionTask 5).
 */
public final class QuoteLoadTask implements Runnable {
    public final QuoteExpandableAdapter adapter;
    public final int group;
    public final int child;
    public final TaggedBase item;

    public QuoteLoadTask(QuoteExpandableAdapter adapter, int group, int child, TaggedBase item) {
        this.adapter = adapter;
        this.group = group;
        this.child = child;
        this.item = item;
    }

    @Override
    public void run() {
        if (adapter.database == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) adapter.database.database).rawQuery(
                    "select quote, author, bookmark from quotes where _id=?", new String[]{String.valueOf(item.id)});
            if (cursor != null && cursor.moveToFirst()) {
                // Columns follow the select list: 0 is quote, 1 is author and 2 is bookmark; a
                // null bookmark becomes 0.
                item.setDetail(cursor.getString(1));
                item.weight = cursor.isNull(2) ? 0 : cursor.getInt(2);
                String quote = cursor.getString(0);
                // A null quote becomes an empty string, so item.word is non-null after any
                // matching row.
                item.word = quote == null ? "" : quote;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Posting needs an Activity context for runOnUiThread, and is skipped while item.word is
        // still null.
        if (item.word != null && adapter.context instanceof Activity) {
            ((Activity) adapter.context).runOnUiThread(new AsyncActionTask(5, this));
        }
    }
}
