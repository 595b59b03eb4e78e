/*
 * Pages history rows from "wn_history_new" and lets them be filtered by session. loadSessions
 * reads the bsession table and fills sessionIds and display names that carry row counts.
 * onProgress then appends the selected session's id to filterClause. Row removal and refresh run
 * on background threads through SessionTask and DatabaseTask. Preferences "k72" and "b22" hold the
 * loading flag and the ad spacing; one method writes each key and another reads it.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;
import app.dictionary.TimedWordPair;
import app.search.ui.ActionHolder;
import app.search.ui.EntryHolder;

import java.util.ArrayList;

public final class HistoryAdapter2 extends PagedWordAdapter {
    /**
     * Index into sessionIds used by onProgress; -1 means no session filter is added.
     */
    public int selectedSession;
    /**
     * Holds one more entry than sessionIds, since the "All Sessions" total is inserted at index 0.
     */
    public ArrayList sessionNames;
    public ArrayList sessionIds;

    public static void loadSessions(HistoryAdapter2 adapter) {
        DatabaseHelper database;
        // With no database, both lists keep whatever they held before.
        if ((database = adapter.settings) == null) {
            return;
        }

        adapter.sessionNames = new ArrayList();
        adapter.sessionIds = new ArrayList();
        int rows = 0;
        Cursor cursor = database.query("SELECT * from bsession");

        if (cursor != null && cursor.moveToFirst()) {
            int word = cursor.getColumnIndex("word");
            int _id = cursor.getColumnIndex("_id");

            do {
                int id = cursor.getInt(_id);
                // Counts this session's history rows; the counts are summed into rows for the "All
                // Sessions" entry.
                int count = DictionaryUtils.countRows(database, "wn_history_new", " where session_id=" + id);
                rows += count;
                adapter.sessionIds.add(id);
                adapter.sessionNames.add(cursor.getString(word) + " (" + count + ")");
            } while (cursor.moveToNext());
        }

        // e.g. sessions with 3 and 5 rows give "All Sessions (8)" ahead of their own names; with
        // no sessions it still adds "All Sessions (0)".
        adapter.sessionNames.add(0, "All Sessions (" + rows + ")");
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void bindItem(EntryHolder contentholder, int position) {
        ActionHolder holder = (ActionHolder) contentholder;

        TimedWordPair pair = (TimedWordPair) getItem(position);
        // The date row is shown only while enabled is set.
        if (enabled) {
            holder.dateView.setVisibility(View.VISIBLE);
            long timestamp = pair.timestamp;
            String date = DictionaryUtils.formatDateTime(context, timestamp);
            holder.dateView.setText(date);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        if (hasNativeItems) {
            // Position tags let the delete, remove and add handlers find the row, while the mic
            // and share buttons carry the pair itself.
            holder.deleteButton.setTag(Integer.valueOf(position));

            View view = holder.removeButton;
            view.setTag(Integer.valueOf(position));

            holder.addButton.setTag(Integer.valueOf(position));

            holder.micButton.setTag(pair);

            holder.shareButton.setTag(pair);

            holder.editLayout.setVisibility(View.VISIBLE);
            applyState(position, pair, holder.addButton, view);
        } else {
            holder.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Shares "k72" with isAdEnabled, which defaults to true when nothing was written.
        Prefs.putBoolean(context, "k72", loading);
    }

    @Override
    public void setAdSpacing(int interval) {
        // Shares "b22" with getAdType, which defaults to 3.
        Prefs.putInt(context, interval, "b22");
    }

    @Override
    public void onProgress(long currentTime, long totalTime) {
        super.onProgress(currentTime, totalTime);

        // Runs after the parent's work; e.g. a session index whose id is 4 appends " and
        // session_id=4". If the id lookup throws, the clause stays unchanged.
        if (selectedSession != -1) {
            try {
                filterClause = filterClause + " and session_id=" + sessionIds.get(selectedSession);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRemove(int index) {
        // Deletion runs on a new thread; SessionTask then posts the list update back through the
        // handler.
        new Thread(new SessionTask(this, index, 0)).start();
    }

    @Override
    public void onRefresh() {
        // Reset before DatabaseTask reloads in the background.
        totalCount = 0;
        new Thread(new DatabaseTask(this, 1)).start();
    }

    @Override
    public boolean isAdEnabled() {
        return Prefs.getBoolean(context, "k72", true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    public int getAdType() {
        return Prefs.getInt(context, 3, "b22");
    }

    @Override
    public String getTitle() {
        // Table name, also used by loadSessions when counting session rows.
        return "wn_history_new";
    }

    @Override
    public EntryHolder createViewHolder(View view, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnClickListener actionClickListener) {
        return new ActionHolder(context, view, clickListener, longClickListener, actionClickListener);
    }

    public HistoryAdapter2(Context context, Handler handler, RecyclerView recyclerView) {
        super(context, handler, recyclerView);
    }
}
