/*
 * Does the database work of the word search game by action code and posts each follow-up to the UI
 * thread. Action 0 opens the database and loads the topics and option lists. Action 1 decides
 * whether the finished game's time is a record for the current settings, and any other action
 * saves the result and trims the table. Both result steps read the time from board.counter and
 * filter rows with buildSettingsQuery, so the record check and the trimming apply to the same
 * group of results.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.database.Cursor;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.Arrays;

import puzzle.Board;

public final class WordSearchDataTask implements Runnable {
    public final int action;
    public final WordSearchActivity activity;

    public WordSearchDataTask(WordSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        WordSearchActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // Must run first, since the other actions use activity.database.
                activity.database = DictionaryUtils.openDatabase(activity);
                activity.topicList = new ArrayList();
                // Topic names come from column 0 in serial order; a null or empty cursor leaves
                // topicList empty.
                Cursor cursor = activity.database.query("select word from Category order by serial");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        activity.topicList.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Wrapping Arrays.asList in ArrayList gives growable lists instead of fixed-size
                // views.
                activity.difficultyList = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.difficult_level)));
                activity.wordList = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.combination)));
                activity.helpTexts = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.help_options)));
                activity.runOnUiThread(new ActionRunnable(21, this));
                break;
            }
            case 1:
                // A new record beats the slowest of the 15 stored results for the same settings
                if (DictionaryUtils.queryInt(activity.database, "select count(_id) from wrd_search where " + activity.buildSettingsQuery()) >= 15) {
                    Cursor cursor2 = activity.database.query("select max(duration) from wrd_search where " + activity.buildSettingsQuery());
                    if (cursor2 != null && cursor2.moveToFirst()) {
                        Board board2 = activity.wordSearchView.board;
                        // When there is no board, the time counts as 0.
                        int duration = board2 != null ? board2.counter : 0;
                        // Only a time strictly below the slowest stored time counts as a record.
                        // With 15 rows and a worst time of 120, a time of 90 opens name entry,
                        // while 120 or more shows "Not a new record".
                        if (duration < cursor2.getInt(0)) {
                            cursor2.close();
                            this.activity.runOnUiThread(new WordSearchResultAction(this, 0));
                            return;
                        }
                    }
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                    this.activity.runOnUiThread(new WordSearchResultAction(this, 1));
                    return;
                }
                // With fewer than 15 stored results for these settings, any time qualifies.
                this.activity.runOnUiThread(new WordSearchResultAction(this, 0));
                break;
            default:
                // Adds the topic column to wrd_search before inserting, since the row below writes
                // topic.
                activity.database.execute("alter table wrd_search ADD topic integer default 0");
                // The result row gets the user id found or inserted for the value stored under
                // preference k52.
                int mainUserId = DictionaryUtils.getOrInsertUserId(activity.database, activity, Prefs.getString(activity, "k52", null));
                ContentValues values = new ContentValues();
                values.put("user_id", Integer.valueOf(mainUserId));
                values.put("time", Long.valueOf(System.currentTimeMillis()));
                // Defaults when the preferences are unset: topic 0, difficulty 5, help 0 and word
                // count 0.
                values.put("topic", Integer.valueOf(Prefs.getInt(activity, 0, "b15")));
                values.put("difficult_level", Integer.valueOf(Prefs.getInt(activity, 5, "b16")));
                Board board = activity.wordSearchView.board;
                values.put("duration", Integer.valueOf(board != null ? board.counter : 0));
                values.put("help_enabled", Integer.valueOf(Prefs.getInt(activity, 0, "b18")));
                values.put("number_of_word", Integer.valueOf(Prefs.getInt(activity, 0, "b17")));
                // The new row id is kept in savedId.
                activity.savedId = activity.database.insert("wrd_search", values);
                // Keeps at most 15 results per settings group. A 16th row causes the row with the
                // highest duration to be deleted, which may be the one just saved.
                if (DictionaryUtils.queryInt(activity.database, "select count(_id) from wrd_search where " + activity.buildSettingsQuery()) > 15) {
                    activity.database.execute("DELETE FROM wrd_search where _id = (select _id from wrd_search where " + activity.buildSettingsQuery() + " ORDER BY duration desc limit 1)");
                }
                activity.runOnUiThread(new ActionRunnable(22, this));
                break;
        }
    }
}
