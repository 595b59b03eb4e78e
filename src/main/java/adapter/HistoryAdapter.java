/*
 * Feeds a RecyclerView of WordPair rows with extra rows around the list. The list is filled either
 * by a SearchTask over query or, when query is blank, by asking listener to reload. onResume is
 * the central entry point: the constructor, clearAds and sort mode 0 all go through it, and each
 * call first posts ClearRunnable when items exists. The sort mode is kept in preference "b25", and
 * the row toggle is kept in the preference named by prefKey.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ClearRunnable;
import com.solrivo.android.main.activity.DictionaryCallbacks;
import com.solrivo.android.main.activity.SortComparator;
import com.solrivo.android.main.utility.Prefs;

import callback.DataLoader;
import app.dictionary.WordPair;
import app.search.ui.ActionHolder;
import app.search.ui.EntryHolder;

import java.util.Collections;
import java.util.ConcurrentModificationException;

public final class HistoryAdapter extends AdBaseAdapter {
    public String prefKey;
    public DataLoader listener;
    public String query;
    /** Words to look up one by one when there is no query (SearchTask.extraWords); null = none. */
    public java.util.Set source;

    /**
     * SearchTask.onPreExecute replaces this with a new StringBuilder before each search, and
     * doInBackground passes it to every DictionaryUtils.resolveWordEntry call.
     */
    public StringBuilder searchBuilder;

    public HistoryAdapter(Context context, Handler handler) {
        super(context, handler);
        query = null;
        prefKey = "k74";
        listener = null;

        // query and listener are still null at this point, so this call can at most post
        // ClearRunnable, and only if items already exists.
        onResume();
    }

    @Override
    public boolean isAdEnabled() {
        return Prefs.getBoolean(context, prefKey, true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    public int getAdType() {
        return Prefs.getInt(context, 0, "b25");
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public EntryHolder createViewHolder(View itemView, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnClickListener onClickListener) {
        return new ActionHolder(context, itemView, clickListener, longClickListener, onClickListener);
    }

    @Override
    public int getItemCount() {
        updateEmptyView();
        // The count includes extra rows: 12 items give 14 rows and 13 items also give 14, because
        // past 12 items only one extra row is added.
        return items.size() > 12 ? items.size() + 1 : items.size() + 2;
    }

    @Override
    public void onResume() {
        if (items != null) {
            handler.post(new ClearRunnable(this, 1));
        }

        if (query == null || query.trim().isEmpty()) {
            if (listener != null) {
                listener.refreshList();
            }
        } else {
            new SearchTask(this).execute();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(long itemId, long progress) {
    }

    @Override
    public void reloadAds(DictionaryCallbacks callback) {
        Thread thread = new Thread(new ReloadTask3(this, callback, 1));
        thread.start();
    }

    @Override
    public void refreshAds(DictionaryCallbacks callback) {
        Thread thread = new Thread(new ReloadTask3(this, callback, 0));
        thread.start();
    }

    @Override
    public void clearAds() {
        onResume();
    }

    @Override
    public void onRemove(int position) {

        try {
            // Adapter positions are one ahead of list indexes, so position 1 removes items[0]. Any
            // exception thrown here is caught and ignored.
            items.remove(position - 1);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());

            if (items != null && items.size() == 0 && listener != null) {
                listener.refreshList();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSelect(int selected) {
        // Choosing the mode that is already stored does nothing. Values outside 0 to 4 are still
        // saved but leave the list untouched.
        if (selected == getAdType()) {
            return;
        }

        setAdSpacing(selected);

        // Mode 0 rebuilds the list through onResume instead of sorting. Modes 1 to 4 sort in place
        // with SortComparator codes 11 to 14.
        if (selected == 0) {
            onResume();
        } else if (selected == 1) {
            Collections.sort(items, new SortComparator(11));
            notifyDataSetChanged();
        } else if (selected == 2) {
            Collections.sort(items, new SortComparator(12));
            notifyDataSetChanged();
        } else if (selected == 3) {
            Collections.sort(items, new SortComparator(13));
            notifyDataSetChanged();
        } else if (selected == 4) {
            Collections.sort(items, new SortComparator(14));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        try {
            items.clear();
            notifyDataSetChanged();

            if (items != null && items.size() == 0 && listener != null) {
                listener.refreshList();
            }
        } catch (ConcurrentModificationException e) {
        }
    }

    @Override
    public void setLoading(boolean loading) {
        String key = prefKey;
        Prefs.putBoolean(context, key, loading);
    }

    @Override
    public void setAdSpacing(int spacing) {
        Prefs.putInt(context, spacing, "b25");
    }

    @Override
    public void bindItem(EntryHolder holder, int position) {

        ActionHolder actionHolder = (ActionHolder) holder;
        WordPair item = getItem(position);

        if (hasNativeItems) {
            // The delete, remove and add buttons carry the adapter position, while the mic and
            // share buttons carry the WordPair itself.
            actionHolder.deleteButton.setTag(position);
            actionHolder.removeButton.setTag(position);
            actionHolder.addButton.setTag(position);
            actionHolder.micButton.setTag(item);

            if (context instanceof Activity) {
                actionHolder.shareButton.setTag(item);
            } else {
                actionHolder.shareButton.setVisibility(View.GONE);
            }

            actionHolder.editLayout.setVisibility(View.VISIBLE);
            // applyState gets the position, the item and the add and remove buttons. It runs only
            // when the edit controls are shown.
            applyState(position, item, actionHolder.addButton, actionHolder.removeButton);
        } else {
            actionHolder.editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only the base constructor: prefKey, query and listener keep their null defaults, and
     * onResume is not called.
     */
    public HistoryAdapter(Context context, Handler handler, int unused) {
        super(context, handler);
    }
}
