/*
 * RecyclerView adapter for single text rows. onCreateViewHolder inflates layoutRes and hands the
 * view to createViewHolder. onBindViewHolder fills the label from getItemText and sizes it from
 * the shared settings. Subclasses swap the holder and the row text by overriding those two hooks,
 * and may add binding after calling super. Every row has view type 0, shares one click listener
 * and carries its position in the tag.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppSettings;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter {
    public AppSettings settings;
    public View.OnClickListener itemClickListener;
    public List items;
    public int layoutRes;

    /**
     * Leaves items, layoutRes and settings unset; they must be assigned before the list is shown,
     * since inflation reads layoutRes and binding reads settings.
     */
    public TextListAdapter() {
    }

    public TextListAdapter(Context context, List items, int layout) {
        this.items = items;
        this.layoutRes = layout;
        this.settings = AppSettings.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        RecyclerView.ViewHolder holder2 = holder;
        int pos2 = pos;
        TextViewHolder vh = (TextViewHolder) holder2;
        String item = getItemText(pos2);
        Object value = pos2;


        View view = vh.itemView;
        // The row's position goes into the tag, where the shared listener can read it. The click
        // listener is set and any long-click listener cleared on every bind, so recycled rows
        // never keep earlier handlers.
        view.setTag(value);
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(null);
        TextView label = vh.label;
        label.setText(item);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.shareItemTextSize);
    }

    public String getItemText(int index) {
        // Concatenating with "" turns a null item into the text "null" instead of throwing.
        return items.get(index) + "";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return createViewHolder(view);
    }

    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TextViewHolder(view);
    }
}
