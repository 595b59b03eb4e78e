/*
 * Runnable with two modes chosen by kind. Kind 0 counts words per category in the database, stores
 * each count as the score of the matching list item and saves the counts as a colon-joined
 * preference string. It then reposts itself with kind 1 on the UI thread. Any other kind only
 * refreshes the adapter, which is why it is posted to the UI thread, where RecyclerView changes
 * must happen.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import app.dictionary.ScanRecord;
import com.solrivo.android.main.utility.Prefs;

public final class CategoryCountTask implements Runnable {
    public final int kind;
    public final CategoryAdapter owner;

    public CategoryCountTask(CategoryAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                CategoryAdapter adapter = owner;
                int length = adapter.items.size();
                int[] counts = new int[length];
                // Categories that the query does not return keep a count of zero.
                for (int i = 0; i < length; i++) {
                    counts[i] = 0;
                }

                // With no database, both the score update and the save are skipped and earlier
                // scores stay as they were.
                Cursor c = adapter.database == null ? null : adapter.database.query("select distinct catgry,count(catgry) from words where catgry is not NULL group by catgry");
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            // The category column is parsed as an index into counts; a non-numeric
                            // value or one outside 0..length-1 throws, the cursor is still closed,
                            // and the task ends without saving.
                            counts[Integer.parseInt(c.getString(0).trim())] = c.getInt(1);
                        }
                    } finally {
                        c.close();
                    }

                    for (int idx = 0; idx < length; idx++) {
                        ScanRecord rec = (ScanRecord) adapter.items.get(idx);
                        // Cards are in the saved order (k96); counts are kept per category index.
                        rec.score = counts[Integer.parseInt((String) ((com.solrivo.android.main.activity.WordBookActivity) adapter.host).categoryOrder.get(idx))];
                        // The saved string follows category index, not card order: counts {5,0,2}
                        // are saved as "5:0:2:" with a trailing colon.
                        sb.append(counts[idx]).append(":");
                    }
                    Context ctx = adapter.context;
                    Prefs.save(ctx, "k98", sb.toString());
                    // Without an Activity context there is no UI-thread hop, so the counts are
                    // saved but the list is not refreshed.
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).runOnUiThread(new CategoryCountTask(adapter, 1));
                    }
                }
                break;
            default:
                owner.notifyDataSetChanged();
                break;
        }
    }
}
