/*
 * Base adapter that pages words from the database into items as the list scrolls; subclasses turn
 * each cursor row into a WordPair. The full constructor sets a page size of 12, a start word of
 * "A" and the filter. initState then wraps items in a synchronized list and starts a ReloadTask on
 * a new thread. onResume appends the next page, inserts ad slots when native ads exist and calls
 * the callback. bindTextItem starts a background load when rows ahead are not yet loaded, and
 * getItemCount reports the database total plus a header, so rows exist before their data does.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.WordPair;
import com.solrivo.android.main.utility.DictionaryUtils;
import database.DatabaseHelper;
import callback.ActionCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WordPagingAdapter extends AdBaseAdapter {
    public int totalCount;
    public AtomicBoolean loading;
    public int lastPosition;
    public int pageSize;
    public String filterType;
    public ActionCallback callback;
    public String startWord;

    /**
     * Sets none of the paging fields, so loading is null and pageSize is 0 until assigned;
     * bindTextItem needs loading.
     */
    public WordPagingAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    public WordPagingAdapter(ActionCallback callback, Context context, Handler handler, String filterType, RecyclerView recyclerView) {
        super(context, handler);
        pageSize = 12;
        lastPosition = 0;
        this.filterType = filterType;
        this.recyclerView = recyclerView;
        this.callback = callback;
        startWord = "A";
        initState();
    }

    @Override
    public final void clearAds() {
        // Detaches the adapter from the list, then runs a ReloadTask of kind 1 on a new thread.
        recyclerView.setAdapter(null);
        new Thread(new ReloadTask(this, 1)).start();
    }

    public abstract WordPair readItem(Cursor cursor, int wordIndex, int summaryIndex);

    @Override
    public void onResume() {
        Context context = this.context;
        List list = items;
        if (list != null) {
            DatabaseHelper dbHelper = this.settings;
            if (dbHelper != null) {
                // SQL failures and any other failure show the user the same database message and
                // return before items is touched.
                Cursor cursor = null;
                try {
                    cursor = dbHelper.query(buildPageQuery());
                } catch (SQLException e) {
                    DictionaryUtils.showMessageOnMainThread(context, "Please check with clear data from the settings, your database file may not be updated");
                    return;
                } catch (Exception e2) {
                    DictionaryUtils.showMessageOnMainThread(context, "Please check with clear data from the settings, your database file may not be updated");
                    e2.printStackTrace();
                    return;
                }

                // Column indexes are looked up once and passed to readItem for every row.
                if (cursor != null && cursor.moveToFirst()) {
                    int wordIndex = cursor.getColumnIndex("word");
                    int summaryIndex = cursor.getColumnIndex("meaning");
                    do {
                        WordPair readItem = readItem(cursor, wordIndex, summaryIndex);
                        items.add(readItem);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

                // Ad slots inserted after each page are counted in extraItems, so the next page
                // offset skips them.
                if (nativeAds != null && nativeAds.size() > 0) {
                    extraItems += insertAdSlots(items);
                }

                if (callback != null) {
                    callback.onResult();
                    return;
                }
            }
        }
    }

    public String buildPageQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("select word,meaning from words where ").append(buildFilterClause());
        // The offset counts only real words: with 30 items of which 2 are ad slots and a page size
        // of 12, the query ends in "limit 28,12".
        sb.append(" order by word limit ").append(items.size() - extraItems).append(",").append(pageSize);
        return sb.toString();
    }

    public String buildFilterClause() {
        StringBuilder clause = new StringBuilder();

        // The start-word bound applies only to the i, p and v filters, e.g. "word >= 'A' and
        // idioms = '1'". Any other value resets the clause to a category match, such as "catgry =
        // '3'".
        clause.append("word >= '").append(startWord).append("' and ");
        if (filterType.equals("i")) {
            clause.append("idioms").append(" = ").append("'1'");
        } else if (filterType.equals("p")) {
            clause.append("preps").append(" = ").append("'1'");
        } else if (filterType.equals("v")) {
            clause.append("verbs").append(" = ").append("'1'");
        } else {
            clause.setLength(0);
            clause.append("catgry = '").append(filterType).append("'");
        }
        return clause.toString();
    }

    public void updateTotalCount() {
        if (settings == null) {
            return;
        }

        // Resetting extraItems also changes the offset that buildPageQuery computes for the next
        // page.
        extraItems = 0;
        try {
            // Counts rows in the table named by getTitle with the same filter used for paging; a
            // failure leaves totalCount unchanged and skips the ad adjustment.
            Cursor cursor = settings.query("select count(word) from " + getTitle() + " where " + buildFilterClause());
            if (cursor != null && cursor.moveToFirst()) {
                totalCount = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (nativeAds != null && nativeAds.size() > 0 && totalCount != 0) {
            if (!DictionaryUtils.shouldHideAds(context)) {
                // Adds one ad slot for the first ad and one more per further 10 rows: 25 words
                // give 25 + (22/10 + 1) = 28, and 3 words give 3 + (0 + 1) = 4.
                totalCount += (totalCount - 3) / 10 + 1;
            }
        }
    }


    public final void initState() {
        loading = new AtomicBoolean(false);
        // items is wrapped before the first background thread starts, so every later access goes
        // through the synchronized wrapper.
        items = Collections.synchronizedList(items);
        new Thread(new ReloadTask(this, 0)).start();
    }

    @Override
    public final int getItemCount() {
        updateEmptyView();
        // One extra row for the header at position 0; updateEmptyView runs on every count query.
        return totalCount + 1;
    }

    @Override
    public final void bindTextItem(RecyclerView.ViewHolder holder, int position) {
        super.bindTextItem(holder, position);
        int adjusted = position - 1;
        // A smaller position than on the last bind, i.e. scrolling up, never starts a load.
        boolean fastScroll = adjusted < lastPosition;

        // start loading the next page once an unloaded row comes within 12 positions
        if (!loading.get() && !fastScroll) {
            // Checks the next 12 positions and starts at most one load, for the first position
            // inside totalCount that is past the loaded items: at row 20 with 25 items loaded,
            // position 25 starts it.
            for (int i = 1; i <= 12; i++) {
                int nextInx = adjusted + i;
                if (nextInx < totalCount) {
                    if (nextInx >= items.size()) {
                        if (settings == null) {
                            break;
                        }
                        // loading is set before the thread starts, so binds in the meantime do not
                        // start a second load.
                        loading.set(true);
                        new Thread(new androidx.core.provider.a_2(nextInx, 7, this)).start();
                        break;
                    }
                }
            }
        }
        // Stored after the check, so the next bind compares against this row.
        lastPosition = adjusted;
    }
}
