/*
 * Drives a paged RecyclerView of TimedWordPair rows on top of PagedWordAdapter by filling in the
 * hooks the base class calls. Refreshing resets totalCount and starts AsyncActionTask code 3 on a
 * new thread. Removing a row starts ItemTask on another thread, lowers totalCount at once and
 * posts the row update to the shared handler. setLoading writes "k73", which isAdEnabled reads,
 * and setAdSpacing writes "b23", which getAdType reads, so each setter changes what its getter
 * returns next.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.TimedWordPair;
import app.dictionary.WordPair;
import app.search.ui.EntryHolder;
import app.search.ui.ImageTextHolder;

public final class FavoriteAdapter extends PagedWordAdapter {

    public FavoriteAdapter(Context context, Handler handler, RecyclerView recycler) {
        super(context, handler, recycler);
    }

    @Override
    public void onRefresh() {
        totalCount = 0;
        new Thread(new AsyncActionTask(3, this)).start();
    }

    @Override
    public boolean isAdEnabled() {
        return Prefs.getBoolean(context, "k73", true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.favorite_row;
    }

    @Override
    public int getAdType() {
        return Prefs.getInt(context, 3, "b23");
    }

    @Override
    public String getTitle() {
        return "wn_lwp_new";
    }

    @Override
    public EntryHolder createViewHolder(View itemView, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnClickListener onClickListener) {
        // The click and long-click listeners go to ImageTextHolder. The icon slot holds the
        // R.id.del view and the label slot holds the R.id.date view, which bindItem later fills
        // with the timestamp.
        ImageTextHolder holder = new ImageTextHolder(context, itemView, clickListener, longClickListener);
        holder.icon = itemView.findViewById(R.id.del);
        holder.label = itemView.findViewById(R.id.date);
        return holder;
    }

    @Override
    public void bindItem(EntryHolder rawHolder, int position) {
        ImageTextHolder holder = (ImageTextHolder) rawHolder;
        // Every item shown here must be a TimedWordPair, because this cast fails for a plain
        // WordPair.
        TimedWordPair pair = (TimedWordPair) getItem(position);

        if (enabled) {
            holder.label.setVisibility(View.VISIBLE);
            long timestamp = pair.timestamp;
            CharSequence dateTime = DictionaryUtils.formatDateTime(context, timestamp);
            holder.label.setText(dateTime);
        } else {
            holder.label.setVisibility(View.GONE);
        }

        if (hasNativeItems) {
            // The delete icon carries the adapter position, while the mic and share buttons carry
            // the item itself, so their click handlers read different kinds of tag.
            holder.icon.setTag(position);
            holder.micButton.setTag(getItem(position));
            holder.shareButton.setTag(getItem(position));
            holder.editLayout.setVisibility(View.VISIBLE);
        } else {
            holder.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public WordPair dismissItem(int position) {
        return null;
    }

    @Override
    public WordPair removeItem(int position) {
        WordPair pair = getItem(position);

        // An empty slot returns null without starting a thread or changing totalCount.
        if (pair == null) {
            return null;
        }

        Thread thread = new Thread(new ItemTask(this, pair, 0));
        thread.start();

        totalCount--;

        Runnable runnable = new com.rey.material.widget.a_2(position - 1, this, position, 2);
        handler.post(runnable);

        return pair;
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void setLoading(boolean loading) {
        Prefs.putBoolean(context, "k73", loading);
    }

    @Override
    public void setAdSpacing(int selected) {
        Prefs.putInt(context, selected, "b23");
    }
}
