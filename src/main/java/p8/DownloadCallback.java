/*
 * A Runnable that fetches the app database and refreshes the word of the day, only for kind 0; any
 * other kind, or a null database, makes run() do nothing.
 */
package p8;

import android.content.Context;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.DatabaseHelper;

/**
 * Background job of the word-of-the-day alarm for action "1" (kind 0): makes sure today's word of
 * the day is picked into prefs k44/k45, without posting a notification. Nothing in the app sends
 * action "1" at present.
 */
public final class DownloadCallback implements Runnable {
    public final Context context;
    public final int kind;

    public DownloadCallback(Context context, int kind) {
        // Keeps the application context, so the queued job holds no reference to a short-lived
        // activity or service.
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        DatabaseHelper db = DictionaryUtils.getDatabase(context);
        if (db != null) {
            DictionaryUtils.updateWordOfTheDay(db, context);
        }
    }
}
