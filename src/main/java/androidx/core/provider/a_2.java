package androidx.core.provider;

import android.database.Cursor;

import com.solrivo.android.main.activity.ActionRunnable;
import com.solrivo.android.main.activity.QuotesActivity;

import java.util.ArrayList;

import adapter.QuoteGroup;
import android.support.v4.os.d_2;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.fragment.DictionaryClickListener;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WordListFragment;
import app.dictionary.TaggedBase;

/**
 * The app's (value, kind, target) Runnables that R8 placed under this name (not a core class);
 * d = the value (a position), q = the target.
 * 4: (group, QuotesActivity), off the UI thread: loads the group's quotes (the group title is the
 * author), then ActionRunnable 13 expands it;
 * 5: (item index, TaskDispatcher 6 of a letter tap), 6: (item index, d_2 15 of a typed word), UI
 * thread: the word list shows the prefetched rows and scrolls that item (adapter position d + 1,
 * after the header row) to the top, below the quick-return header;
 * 8: (position, adapter), UI thread: the removed row leaves the list.
 * The other kinds (7, 9) are read as (d, q) pairs by their callers' follow-ups.
 */
public final class a_2 implements Runnable {
    public final int d;
    public final int kind;
    public final Object q;

    public a_2(int d, int kind, Object q) {
        this.d = d;
        this.kind = kind;
        this.q = q;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                QuotesActivity activity = (QuotesActivity) q;
                QuoteGroup group = (QuoteGroup) activity.adapter.groups.get(d);
                ArrayList<TaggedBase> children = new ArrayList<>();
                String author = group.title;
                boolean unknown = author == null || author.isEmpty() || author.equals("Unknown");
                String sql = "select _id, quote, author from quotes where "
                        + (unknown ? "author is null or author=''" : "author=?") + " order by _id";
                Cursor cursor = ((android.database.sqlite.SQLiteDatabase) activity.database.database)
                        .rawQuery(sql, unknown ? null : new String[]{author});
                while (cursor.moveToNext()) {
                    children.add(new TaggedBase(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                }
                cursor.close();
                group.children = children;
                activity.runOnUiThread(new ActionRunnable(13, this));
                return;
            }
            case 5:
            case 6: {
                WordListFragment fragment = kind == 5
                        ? ((DictionaryClickListener) ((TaskDispatcher) q).target).fragment
                        : (WordListFragment) ((d_2) q).t;
                int offset = kind == 6 ? ((d_2) q).d : -fragment.footerOffset;
                fragment.wordAdapter.notifyDataSetChanged();
                fragment.layoutManager.scrollToPositionWithOffset(d + 1, offset);
                return;
            }
            case 8:
                ((RecyclerView.Adapter) q).notifyItemRemoved(d);
                return;
            default:
        }
    }
}
