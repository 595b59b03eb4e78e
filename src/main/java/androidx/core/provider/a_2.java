/*
 * Runs one list step for a word or quote screen, chosen by kind. d is a position or index, and q
 * is cast to whatever object that kind needs. Kinds 4, 7 and 9 do loading work on the calling
 * thread and then pass a follow-up on. Kinds 5, 6 and 8 only notify or scroll a RecyclerView, so
 * they must run on the UI thread. Kinds not listed do nothing.
 */
package androidx.core.provider;

import com.solrivo.android.main.activity.ActionRunnable;
import com.solrivo.android.main.activity.QuotesActivity;

import android.support.v4.os.d_2;
import adapter.AdBaseAdapter;
import adapter.AsyncActionTask;
import adapter.PagedWordAdapter;
import adapter.WordPagingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.fragment.DelayedSetupTask;
import app.dictionary.fragment.DictionaryClickListener;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WordListFragment;

/**
 * The app's (value, kind, target) Runnables that R8 placed under this name (not a core class);
 * d = the value (a position), q = the target.
 * 4: (group, QuotesActivity), off the UI thread: loads the group's quotes with the adapter's
 * loadChildren (the query of its mode), then ActionRunnable 13 expands it;
 * 5: (item index, TaskDispatcher 6 of a letter tap), 6: (item index, d_2 15 of a typed word), UI
 * thread: the word list shows the prefetched rows and scrolls that item (adapter position d + 1,
 * after the header row) to the top, below the quick-return header;
 * 7: (first unloaded index, WordPagingAdapter), 9: (first unloaded row, PagedWordAdapter), off the
 * UI thread: the next page loads (onResume), loading clears and the follow-up (DelayedSetupTask 28:
 * rows changed from d, as AsyncActionTask 0 does; the row count stays totalCount) is posted;
 * 8: (position, adapter), UI thread: the removed row leaves the list.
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
                activity.adapter.loadChildren(d);
                // The expansion is handed to the UI thread with this object, so ActionRunnable 13
                // can read the same group index.
                activity.runOnUiThread(new ActionRunnable(13, this));
                return;
            }
            case 5:
            case 6: {
                WordListFragment fragment = kind == 5
                        ? ((DictionaryClickListener) ((TaskDispatcher) q).target).fragment
                        : (WordListFragment) ((d_2) q).t;
                // Kind 6 takes the offset from the object's d; kind 5 passes the negated
                // footerOffset.
                int offset = kind == 6 ? ((d_2) q).d : -fragment.footerOffset;
                fragment.wordAdapter.notifyDataSetChanged();
                // Position d + 1 skips the header row, so item 4 is adapter position 5.
                fragment.layoutManager.scrollToPositionWithOffset(d + 1, offset);
                return;
            }
            case 7:
            case 9: {
                // Both adapter types must extend AdBaseAdapter for this cast to work.
                AdBaseAdapter adapter = (AdBaseAdapter) q;
                adapter.onResume();
                (kind == 7 ? ((WordPagingAdapter) q).loading : ((PagedWordAdapter) q).loading).set(false);
                // The follow-up is posted to the adapter's handler with this object, so it carries
                // the start index d.
                adapter.handler.post(kind == 7 ? new DelayedSetupTask(28, this) : new AsyncActionTask(0, this));
                return;
            }
            case 8:
                ((RecyclerView.Adapter) q).notifyItemRemoved(d);
                return;
            default:
        }
    }
}
