/*
 * Runs one deferred step on a WallpaperEngine, selected by the mode given at construction. Modes
 * 0, 3 and 4 turn to the next page, and mode 2 and any unlisted mode turn to the previous page.
 * Mode 1 decides whether to advance to another word and then refreshes the engine.
 */
package app.settings;

import android.database.Cursor;

import database.DatabaseHelper;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class DeferredAction implements Runnable {
    public final int action;
    public final WallpaperEngine target;

    public DeferredAction(WallpaperEngine engine, int mode) {
        this.action = mode;
        this.target = engine;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                target.nextPage();
                return;
            case 1:
                // With the screen-on setting, mode 1 moves to the next word without consulting the
                // database.
                if (target.screenOn) {
                    target.wordIndex++;
                    target.loadNextWord();
                } else {
                    // Otherwise the current word is kept only if the database opens, the word is
                    // non-empty and a row with that exact word exists in the current table; every
                    // other outcome advances to the next word.
                    DatabaseHelper dbHelper = DictionaryUtils.openDatabase(
                        target.service.getApplicationContext());
                    if (dbHelper != null) {
                        String word = target.word;
                        if (word != null && !word.isEmpty()) {
                            String query = "select word from " + target.tableName
                                + " where word='" + DictionaryUtils.escapeQuotes(target.word) + "'";
                            Cursor cursor = dbHelper.rawQuery(query);
                            if (cursor == null || !cursor.moveToFirst()) {
                                target.wordIndex++;
                                target.loadNextWord();
                            } else {
                                cursor.close();
                            }
                        } else {
                            // word is null/empty
                            target.wordIndex++;
                            target.loadNextWord();
                        }
                    } else {
                        // dbHelper is null
                        target.wordIndex++;
                        target.loadNextWord();
                    }
                }
                // Refresh runs after every branch above, whether or not the word changed.
                target.refresh();
                return;
            case 2:
                target.previousPage();
                return;
            case 3:
                target.nextPage();
                return;
            case 4:
                target.nextPage();
                return;
            default:
                target.previousPage();
                return;
        }
    }
}
