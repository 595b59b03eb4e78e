/*
 * Base adapter for paged word pairs from the words table. It builds ActionHolder rows and shows
 * their edit buttons only when hasNativeItems is set, tagging each button with the position or the
 * pair so shared handlers know which entry was hit. onRemove and onRefresh delete from
 * wn_history_new, the first one word at a time and the second the whole table. isAdEnabled and
 * setLoading read and write the same k72 preference.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.WordPair;
import app.search.ui.ActionHolder;
import app.search.ui.EntryHolder;
import callback.ActionCallback;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public class WordListAdapter extends WordPagingAdapter
{
    public WordListAdapter(final Context context, final Handler handler) {
        super(context, handler);
    }
    
    public WordListAdapter(final ActionCallback actionCallback, final Context context, final Handler handler, final String s, final RecyclerView recyclerView) {
        super(actionCallback, context, handler, s, recyclerView);
    }
    
    @Override
    public void bindItem(final EntryHolder item, final int n) {
        final ActionHolder actionHolder = (ActionHolder)item;
        if (hasNativeItems) {
            final WordPair wordPair = this.getItem(n);
            // The remove and add buttons carry the Integer position, and the mic and share buttons
            // carry the WordPair, so each handler must read its tag as the matching type.
            actionHolder.removeButton.setTag((Object)n);
            actionHolder.addButton.setTag((Object)n);
            actionHolder.micButton.setTag((Object)wordPair);
            actionHolder.shareButton.setTag((Object)wordPair);
            actionHolder.editLayout.setVisibility(View.VISIBLE);
            final byte[] key = DictionaryUtils.key;
            if ("w" == "i") {
                try {
                    actionHolder.editLayoutAlt.setVisibility(View.VISIBLE);
                }
                catch (Exception ex2) {}
            }
            this.applyState(n, wordPair, actionHolder.addButton, actionHolder.removeButton);
        }
        else {
            // GONE, not INVISIBLE, so the hidden buttons take up no space in the row.
            actionHolder.editLayout.setVisibility(View.GONE);
            final byte[] key = DictionaryUtils.key;
            if ("w" == "i") {
                try {
                    actionHolder.editLayoutAlt.setVisibility(View.GONE);
                }
                catch (Exception ex) {}
            }
        }
    }
    
    @Override
    public final int getAdType() {
        return 0;
    }

    /** The sort type is fixed (alphabetical), so there is nothing to set. */
    @Override
    public final void setAdSpacing(int i) {
    }
    
    @Override
    public int getLayoutRes() {
        final byte[] key = DictionaryUtils.key;
        if ("w" == "i") {
            return R.layout.category_row_idioms;
        }
        if ("w" == "p") {
            return R.layout.category_row_prep;
        }
        return R.layout.category_row;
    }
    
    @Override
    public String getTitle() {
        return "words";
    }
    
    @Override
    public final boolean isAdEnabled() {
        // Defaults to true until k72 is written; setLoading writes the same key, so
        // setLoading(false) makes this return false.
        return Prefs.getBoolean(this.context, "k72", true);
    }
    
    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onProgress(final long n, final long n2) {
    }
    
    @Override
    public final void onRefresh() {
        // Resets the count, deletes every row of wn_history_new, then clears and redraws the list.
        this.totalCount = 0;
        final byte[] key = DictionaryUtils.key;
        this.settings.delete("wn_history_new", (String)null);
        this.items.clear();
        this.notifyDataSetChanged();
    }
    
    @Override
    public final void onRemove(final int n) {
        final String english = this.getItem(n).english;
        // The list changes only when the database delete reports at least one row. The entry
        // removed is at n - 1, one below the adapter position passed in; for example, position 3
        // removes items[2].
        if (DictionaryUtils.deleteHistoryWord(this.settings, english) > 0) {
            this.items.remove(n - 1);
            --this.totalCount;
            // The row change is posted to the handler instead of being sent from here.
            this.handler.post((Runnable)new androidx.core.provider.a_2(n, 8, this));
        }
    }
    
    @Override
    public final void onSelect(final int n) {
    }
    
    @Override
    public EntryHolder createViewHolder(final View view, final View.OnClickListener onClickListener, final View.OnLongClickListener onLongClickListener, final View.OnClickListener onClickListener2) {
        // Subclasses override this to return holders with extra views, as VerbListAdapter does.
        return new ActionHolder(this.context, view, onClickListener, onLongClickListener, onClickListener2);
    }
    
    @Override
    public WordPair readItem(final Cursor cursor, final int n, final int n2) {
        // The caller chooses the word and meaning column indexes.
        return new WordPair(cursor.getString(n), cursor.getString(n2));
    }
    
    @Override
    public final void setLoading(final boolean b) {
        Prefs.putBoolean(this.context, "k72", b);
    }
}
