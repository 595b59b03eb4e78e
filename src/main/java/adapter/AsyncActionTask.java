/*
 * Runs one of eighteen small jobs, picked by the integer action code, and casts the payload to the
 * type that job expects; a payload of the wrong type throws ClassCastException. Some jobs delete
 * all rows of a table, then post a follow-up AsyncActionTask wrapping this task to the adapter's
 * handler, which clears the adapter's list and redraws it. Others only tell a RecyclerView adapter
 * to rebind rows, load session history, or try an ad load again every 5 seconds until its
 * conditions allow it.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import w7.DownloadCallback;
import ads.AdHelper;
import ads.AdsConfig;
import ads.AdsConfigHolder;
import app.dictionary.HistoryRecord;
import app.dictionary.fragment.DragReorderListener;
import app.dictionary.fragment.FragmentTask;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.TaskDispatcher;
import app.tasks2.QuoteLoadTask;
import com.google.android.gms.internal.ads.tn;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;
import database.DatabaseHelper;

import java.util.ArrayList;

public final class AsyncActionTask implements Runnable {
    /**
     * Chooses the case in run(); any code above 17 falls to the default case.
     */
    public final int action;
    /**
     * Its type depends on action, and run() casts it without checking.
     */
    public final Object payload;

    public AsyncActionTask(int i, Object payload) {
        this.action = i;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object obj = this.payload;

        switch (this.action) {
            case 0:
                androidx.core.provider.a_2 removal = (androidx.core.provider.a_2) obj;
                PagedWordAdapter pagedWordAdapter = (PagedWordAdapter) removal.q;
                int i = removal.d;
                // Rebinds every row from removal.d to the end of the list, so all rows after the
                // changed one are redrawn; for example, 20 items and d = 5 give a range that
                // starts at 5 and has a count of 15.
                int size = pagedWordAdapter.items.size() - removal.d;
                pagedWordAdapter.notifyItemRangeChanged(i, size);
                return;
            case 1:
                android.support.v4.os.d_2 dispatch = (android.support.v4.os.d_2) obj;
                ((AdBaseAdapter) dispatch.t).notifyItemChanged(dispatch.d);
                return;
            case 2:
                // The payload here is the task that case 3 posted, so its own payload holds the
                // FavoriteAdapter to clear.
                AsyncActionTask asyncActionTask = (AsyncActionTask) obj;
                ((FavoriteAdapter) asyncActionTask.payload).items.clear();
                ((FavoriteAdapter) asyncActionTask.payload).notifyDataSetChanged();
                return;
            case 3:
                AdBaseAdapter recordLoader = (FavoriteAdapter) obj;
                DatabaseHelper databaseHelper = recordLoader.settings;
                byte[] key = DictionaryUtils.key;
                // Deletes the table before posting case 2, so the list is cleared on the handler's
                // thread only after the delete has returned.
                databaseHelper.delete("wn_lwp_new", null);
                recordLoader.handler.post(new AsyncActionTask(2, this));
                return;
            case 4:
                DatabaseTask databaseTask = (DatabaseTask) obj;
                // Clears the list first, then starts a new thread running a DatabaseTask with
                // action 0 on the same owner.
                databaseTask.owner.items.clear();
                databaseTask.owner.notifyDataSetChanged();
                databaseTask.owner.getClass();
                new Thread(new DatabaseTask(databaseTask.owner, 0)).start();
                return;
            case 5:
                ((QuoteExpandableAdapter) ((QuoteLoadTask) obj).adapter).notifyDataSetChanged();
                return;
            case 6:
                ((WordListAdapter3) ((tn) obj).q).notifyItemChangedByType(1004);
                return;
            case 7:
                try {
                    ((ScoreSaver) obj).owner.notifyItemChangedByType(4);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                androidx.lifecycle.p0_2 pending = (androidx.lifecycle.p0_2) obj;
                WordListAdapter3 wordListAdapter3 = (WordListAdapter3) pending.t;
                // Searches again with the adapter's current word and the String stored in the
                // payload.
                wordListAdapter3.showSearchResults(wordListAdapter3.currentWord, (String) pending.q);
                return;
            case 9:
                TaskDispatcher taskDispatcher = (TaskDispatcher) obj;
                try {
                    // A shareWord() result of -1 ends the job; otherwise the owner and the
                    // fragment's activity are both checked for null so a detached fragment is
                    // skipped.
                    if (((WordListAdapter3) ((TaskDispatcher) taskDispatcher.target).target).shareWord() != -1) {
                        DragReorderListener controller = ((WordListAdapter3) ((TaskDispatcher) taskDispatcher.target).target).owner;
                        if (controller == null) {
                            return;
                        }
                        HomeFragment homeFragment = controller.fragment;
                        if (homeFragment.getActivity() != null) {
                            homeFragment.getActivity().runOnUiThread(new FragmentTask(homeFragment, 1));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 10:
                ((WordListAdapter3) ((androidx.appcompat.app.i_2) obj).t).notifyItemChangedByType(1004);
                return;
            case 11:
                ((WordLoadTask) obj).owner.notifyItemChangedByType(1001);
                return;
            case 12:
                SessionAdapter sessionAdapter = (SessionAdapter) obj;
                // Loads every bsession row into a HistoryRecord; date holds the row's _id,
                // duration holds the formatted ins_time, and point starts at 0.
                Cursor cursor = sessionAdapter.database.rawQuery("SELECT * from bsession");
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("word");
                    int columnIndex2 = cursor.getColumnIndex("_id");
                    int columnIndex3 = cursor.getColumnIndex("ins_time");
                    do {
                        ArrayList arrayList = sessionAdapter.items;
                        long j = cursor.getLong(columnIndex2);
                        String string = cursor.getString(columnIndex);
                        String strFormatDateTime = DictionaryUtils.formatDateTime(sessionAdapter.context, cursor.getLong(columnIndex3));
                        HistoryRecord record = new HistoryRecord();
                        record.date = j;
                        record.word = string;
                        record.point = 0;
                        record.duration = strFormatDateTime;
                        arrayList.add(record);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed whether or not it had rows.
                if (cursor != null) {
                    cursor.close();
                }
                Context context = sessionAdapter.context;
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new DelayedTask(this, 0));
                }
                // count the history words stored for each session
                for (HistoryRecord sessionRecord : (ArrayList<HistoryRecord>) sessionAdapter.items) {
                    // The where clause is built from sessionRecord.date, which holds the session's
                    // _id and not a time.
                    String whereClause = androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sessionRecord.date, " where session_id=");
                    sessionRecord.point = DictionaryUtils.countRows(sessionAdapter.database, "wn_history_new", whereClause);
                }
                Context context2 = sessionAdapter.context;
                if (context2 instanceof Activity) {
                    ((Activity) context2).runOnUiThread(new DelayedTask(this, 1));
                    return;
                }
                return;
            case 13:
                AsyncActionTask asyncActionTask2 = (AsyncActionTask) obj;
                ((WordOfDayAdapter) asyncActionTask2.payload).items.clear();
                ((WordOfDayAdapter) asyncActionTask2.payload).notifyDataSetChanged();
                return;
            case 14:
                AdBaseAdapter wordOfDayAdapter = (WordOfDayAdapter) obj;
                try {
                    DatabaseHelper wordOfDayDatabase = wordOfDayAdapter.settings;
                    byte[] keyBytes = DictionaryUtils.key;
                    // The same pattern as case 3 for wn_word_of_day; if the delete throws
                    // SQLiteException, it is printed and no clear is posted.
                    wordOfDayDatabase.delete("wn_word_of_day", null);
                    wordOfDayAdapter.handler.post(new AsyncActionTask(13, this));
                    return;
                } catch (SQLiteException e3) {
                    e3.printStackTrace();
                    return;
                }
            case 15:
                DownloadCallback adLoader = (DownloadCallback) obj;
                // Loads again only when fewer than 2 retries were made, the last load failed, the
                // network is up and the app allows ads; otherwise it checks again in 5000 ms. For
                // example, with retryCount 0 and all conditions met, two passes raise it to 2, and
                // from then on each pass only reschedules itself.
                if (adLoader.retryCount >= 2 || !adLoader.loadFailed || !DictionaryUtils.isNetworkConnected(adLoader.activity) || !DictionaryApplication.appState.canShowAds()) {
                    if (adLoader.pendingRunnable == null) {
                        // The same Runnable is created once and then reused for every reschedule.
                        adLoader.pendingRunnable = new AsyncActionTask(15, adLoader);
                    }
                    adLoader.handler.postDelayed(adLoader.pendingRunnable, 5000L);
                    return;
                } else {
                    adLoader.retryCount++;
                    adLoader.load();
                    return;
                }
            case 16:
                ((AdHelper) ((AdsConfig) ((AdsConfigHolder) obj).config).adHelper).loadAd();
                return;
            case 17:
                AdHelper adHelper = (AdHelper) obj;
                // Like case 15, but it checks the helper's enabled flag and uses the application
                // context for the network check.
                if (adHelper.retryCount >= 2 || !adHelper.enabled || !DictionaryUtils.isNetworkConnected(DictionaryApplication.appState.getContext())) {
                    if (adHelper.retryTask == null) {
                        adHelper.retryTask = new AsyncActionTask(17, adHelper);
                    }
                    adHelper.handler.postDelayed(adHelper.retryTask, 5000L);
                    return;
                } else {
                    adHelper.retryCount++;
                    adHelper.loadAd();
                    return;
                }
            default:
                // Any failure here, including a failed cast, is logged and not rethrown.
                try {
                    ((z5.a_2) obj).a.b();
                    return;
                } catch (Exception e4) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e4);
                    return;
                }
        }
    }
}
