/*
 * Row holder for a draggable list entry. It finds its icon and title views, sizes the title from
 * OrderingAdapter's shared settings, and optionally attaches a click listener. A long press looks
 * up the entry at the holder's current binding position in the wrapped OrderingAdapter and hands
 * it to that adapter's drag callback.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;

import app.dictionary.Marker;

public final class FragmentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    public final ImageView icon;
    public final TextView title;
    public final CallbackAdapter callbacks;

    public FragmentViewHolder(View view, CallbackAdapter callbacks, View.OnClickListener clickListener) {
        super(view);
        this.icon = (ImageView)view.findViewById(R.id.icon);
        this.title = (TextView)view.findViewById(R.id.fragment_name);
        this.callbacks = callbacks;
        view.setOnLongClickListener(this);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the stored setting is used as raw pixels.
        this.title.setTextSize(0, OrderingAdapter.settings.settingTitleTextSize);
        if(clickListener != null) {
            view.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Reads the position at press time rather than storing it at bind, so rows that have moved
        // after reordering still drag the right entry.
        int position = getBindingAdapterPosition();
        OrderingAdapter adapter = (OrderingAdapter)this.callbacks.wrapped;
        adapter.callback.startDrag(view, (Marker)adapter.items.get(position));
        // Returning true consumes the long press so no click fires after it.
        return true;
    }
}
