/*
 * Loads rows of a word table, named by getTitle, into items a page of 20 at a time while the list
 * scrolls. countItems sets totalCount from a count query and adds room for ad slots when native
 * ads exist. bindTextItem watches forward scrolling and starts at most one background loader,
 * guarded by the loading flag, when a row near the visible one is not yet loaded. onResume appends
 * the next page directly from the database. onPause and onProgress turn a date range into
 * filterClause, which the count and page queries then use.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.TimedWordPair;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PagedWordAdapter extends AdBaseAdapter {

    /**
     * Row count reported to the list, ad slots included; getItemCount adds two more positions.
     */
    public int totalCount;
    /**
     * Item index of the last bound row, used to tell forward scrolling from backward.
     */
    public int lastPosition;
    public final int pageSize;
    /**
     * Set true when a page load starts; no new load starts while it is true.
     */
    public AtomicBoolean loading;
    /**
     * Null means no filter; otherwise it holds an SQL condition on ins_time.
     */
    public String filterClause;

    public PagedWordAdapter(Context context, Handler handler, RecyclerView rv)
    {
        super(context,handler);
        this.recyclerView = rv;
        this.pageSize = 20;
        this.lastPosition = 0;
        this.filterClause = null;
        this.initState();

    }

    @Override
    public final void clearAds()
    {
        // One ReloadTask2 runs on the UI handler and another on a new thread.
        handler.post(new ReloadTask2(this,1));
        new Thread(new ReloadTask2(this,2)).start();
    }

    @Override
    public final synchronized void onResume() {
        if (items == null) return;
        if (settings == null) return;

        Cursor c = null;
        try {
            // The offset is the number of database rows already loaded, with ad slots excluded.
            // For example, 25 items with 2 ad slots read 20 rows starting at row 23, in the order
            // set by getAdType.
            c = ((SQLiteDatabase) settings.database).query(getTitle(), new String[]{"word", "b_meaning", "ins_time"}, filterClause, null, null, null, DictionaryUtils.sortOrderClause(getAdType())+ " limit " + (items.size()-this.extraItems) + "," + pageSize);

            if (c != null && c.moveToFirst()) {
                int nameIndex = c.getColumnIndex("word");
                int convertedNameIndex = c.getColumnIndex("b_meaning");
                int dateIndex = c.getColumnIndex("ins_time");
                do {
                    String word = c.getString(nameIndex);
                    String meaning = c.getString(convertedNameIndex);
                    long date = c.getLong(dateIndex);
                    TimedWordPair wp = new TimedWordPair(word,date,meaning);
                    items.add(wp);
                } while (c.moveToNext());

                // extraItems grows by the slots inserted, so the next offset still skips only real
                // rows.
                if(nativeAds != null && nativeAds.size() > 0)
                    extraItems += insertAdSlots(items);

            }

        } catch (Exception e) {
            // Errors are only printed, and the cursor is still closed below.
            e.printStackTrace();
        }

        if (c != null)
            c.close();

    }

    @Override
    public final void onPause()
    {
            // positionOffset picks a date range, whose a and b are passed on as start and end.
            final com.google.android.gms.internal.ads.e_2 range = DictionaryUtils.getDateRange(this.positionOffset);
            onProgress(range.a, range.b);
    }

    @Override
    public void onProgress(long start, long end)
    {
        // For example, start 100 and end 200 give "ins_time>=100 and ins_time<=200"; only queries
        // run after this call see it.
        filterClause = "ins_time>=" + start + " and ins_time<=" + end;
    }

    @Override
    public final void onSelect(int position)
    {
        // Choosing the current type again does nothing, which avoids a needless reload.
        if (position == getAdType())
            return;
        setAdSpacing(position);
        clearAds();
    }

    public final void initState()
    {
        loading = new AtomicBoolean(false);

        // items must already be non-null here, because Collections.synchronizedList rejects null;
        // the wrapper serialises adds made from background threads.
        items = Collections.synchronizedList(items);

        // The first load runs off the UI thread.
        new Thread(new ReloadTask2(this,0)).start();

    }

    public final void countItems() {
        if (settings == null) return;

        // Reset because the ad slots are counted again below.
        this.extraItems = 0;
        Cursor c = null;
        String whereClause = (filterClause != null) ? " where " + filterClause : "";
        try {
            String query = "select count(_id) from " + getTitle() + whereClause;
            c = settings.rawQuery(query);
            if (c != null && c.moveToFirst()) {
                this.totalCount = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c != null)
            c.close();

        if(this.nativeAds != null && this.nativeAds.size() > 0)
            this.totalCount = totalCount != 0 && !DictionaryUtils.shouldHideAds(context) ? totalCount + 1 + ((totalCount - 3) / 10) : totalCount;

    }

    @Override
    public final int getItemCount() {
        updateEmptyView();
        // updateEmptyView runs each time the list asks for the count.
        return this.totalCount + 2;
    }

    @Override
    public final void bindTextItem(RecyclerView.ViewHolder holder, int position)
    {
        super.bindTextItem(holder,position);

        // Index into items, skipping the header at adapter position 0.
        position = position - 1;
        boolean backScroll = position < lastPosition;

        if(!this.loading.get() && !backScroll) {
            int currentPos = position;
            // Looks ahead up to 12 rows (20 × 0.6), skipping rows already in items. For example,
            // binding index 10 with 15 items loaded skips rows 11 to 14 and starts a load at row
            // 15.
            for (int i = 1; i <= pageSize * 0.6; i++) {
                int rowNum = currentPos + i;

                if (rowNum >= totalCount)
                    break;

                if (rowNum < items.size())
                    continue;

                if (this.settings == null)
                    break;

                // The flag is set before the thread starts, so binds that follow don't start a
                // second load.
                this.loading.set(true);
                new Thread(new androidx.core.provider.a_2(rowNum,9,this)).start();
                break;
            }
        }

        // Stored after the check, so a bind at a lower index than the last one counts as backward
        // scrolling and loads nothing.
        lastPosition = position;
    }


}
