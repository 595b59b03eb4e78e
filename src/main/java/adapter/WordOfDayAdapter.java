/*
 * PagedWordAdapter over the wn_word_of_day table, whose rows are TimedWordPair items shown with
 * the history_row layout. bindItem shows the formatted timestamp when enabled is set, and the edit
 * buttons when hasNativeItems is set. Settings are kept in Prefs: the "k87" boolean, written by
 * setLoading and read by isAdEnabled, and the "b24" int, written by setAdSpacing and read by
 * getAdType. Removal and refresh run on background threads.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.TimedWordPair;
import app.search.ui.ActionHolder;
import app.search.ui.EntryHolder;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class WordOfDayAdapter extends PagedWordAdapter {

    public WordOfDayAdapter(Context context,Handler handler,RecyclerView rv)
    {
        super(context,handler,rv);
    }

    @Override
    public final void bindItem(EntryHolder view, int position)
    {
        ActionHolder holder = (ActionHolder) view;
        // The item at this position must be a TimedWordPair.
        TimedWordPair wp = (TimedWordPair) getItem(position);

        if (enabled)
        {
            holder.dateView.setVisibility(View.VISIBLE);
            long date = wp.timestamp;
            String d = DictionaryUtils.formatDateTime(context, date);

            holder.dateView.setText(d);
        }
        else {
            holder.dateView.setVisibility(View.GONE);
        }


        if (hasNativeItems)
        {
            // The delete, remove and add buttons carry the position, while the mic and share
            // buttons carry the pair itself.
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.removeButton.setTag(Integer.valueOf(position));
            holder.addButton.setTag(Integer.valueOf(position));
            holder.micButton.setTag(wp);
            holder.shareButton.setTag(wp);
            holder.editLayout.setVisibility(View.VISIBLE);

            // applyState sets the add and remove buttons from this pair.
            this.applyState(position,wp,holder.addButton,holder.removeButton);
        }
        else
        {
            holder.editLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    public final EntryHolder createViewHolder(View view, View.OnClickListener delClick, View.OnLongClickListener micClick, View.OnClickListener addClick) {
        return new ActionHolder(context,view, delClick, micClick, addClick);
    }

    @Override
    public final void setLoading(boolean loading)
    {
        // Shares the "k87" key with isAdEnabled, so this value is what isAdEnabled later returns.
        Prefs.putBoolean(context,"k87",loading);
    }

    @Override
    public final void setAdSpacing(int spacing)
    {
        Prefs.putInt(context, spacing, "b24");
    }

    @Override
    public final void onRemove(int position)
    {
        // Mode 0 deletes the row off the UI thread, then posts the list removal back to the
        // handler.
        new Thread(new WordOfDayTask(this,position,0)).start();
    }

    @Override
    public final void onRefresh(){
        // The count is cleared before AsyncActionTask 14 refreshes on a background thread.
        totalCount = 0;
        new Thread(new AsyncActionTask(14, this)).start();
    }

    @Override
    public final boolean isAdEnabled() {
        return Prefs.getBoolean(context,"k87",true);
    }

    @Override
    public final int getAdType() {
        // Defaults to 3 until setAdSpacing stores a value; onSelect compares against it.
        return Prefs.getInt(context, 3, "b24");
    }

    @Override
    public final String getTitle(){return "wn_word_of_day";}


}
