/*
 * RecyclerView adapter that lists HistoryRecord sessions from items, with each row showing its
 * word, duration and point count. A session whose date equals selectedId appears checked, and each
 * row's controls carry its position as a tag. reloadSessions empties items and hands the reload to
 * AsyncActionTask on a new thread.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import database.DatabaseHelper;
import app.dictionary.HistoryRecord;
import callback.DataLoader;

import com.bddroid.android.somali.R;


import java.util.ArrayList;

public final class SessionAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public ArrayList items;
    public long selectedId;
    public Context context;
    public DataLoader sessionStore;
    public DatabaseHelper database;

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder vh, int i2) {
        SessionHolder holder = (SessionHolder) vh;
        HistoryRecord record = (HistoryRecord) this.items.get(i2);
        holder.title.setText(record.word);
        holder.date.setText(record.duration);
        // Appending to an empty string turns point into a String before setText.
        holder.count.setText("" + record.point);
        long recordDate = record.date;
        boolean flag = false;
        // Each record whose date equals selectedId is checked and every other record is explicitly
        // unchecked, because recycled holders keep their last state.
        if (recordDate == this.selectedId) {
            flag = true;
        }
        holder.currentCheck.setChecked(flag);
        // Both controls carry the row position as an Integer tag, so a click on either one maps
        // back to an index in items.
        holder.currentCheck.setTag(Integer.valueOf(i2));
        holder.deleteButton.setTag(Integer.valueOf(i2));

    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.session_item, viewGroup, false);
        SessionHolder sessionHolder = new SessionHolder(view);
        sessionHolder.title = (TextView) view.findViewById(R.id.title);
        sessionHolder.count = (TextView) view.findViewById(R.id.count);
        sessionHolder.deleteButton = view.findViewById(R.id.delete);
        sessionHolder.date = (TextView) view.findViewById(R.id.date);
        sessionHolder.currentCheck = (CompoundButton) view.findViewById(R.id.current);
        return sessionHolder;
    }

    /**
     * Clears items first, so items must already be non-null. Only when a database is set does it
     * start AsyncActionTask with code 12 on a new thread; otherwise the list stays empty.
     */
    public final void reloadSessions() {
        this.items.clear();
        if (this.database == null) {
            return;
        }
        new Thread(new AsyncActionTask(12, this)).start();
    }

}
