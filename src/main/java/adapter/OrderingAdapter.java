/*
 * Shows a reorderable list of Marker items and picks one of three row layouts by mode. Through
 * ReorderCallback, the drag helper calls onDragStarted, onItemMove and onDragEnded; moves change
 * the shared list in place and report the old and new positions to the callback. bindItem tags
 * each row with its position and hides the row whose marker size equals selectedId; mode 2 also
 * sets the title size and icon.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.Marker;
import drag.ReorderCallback;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

import java.util.ArrayList;
import java.util.List;

public final class OrderingAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements ReorderCallback {
    /**
     * Static, so each new adapter overwrites it, and all instances share the last value.
     */
    public static AppSettings settings;
    public final OnItemActionListener callback;
    public View.OnClickListener clickListener;
    public final int mode;
    /**
     * The caller's list itself, not a copy, so moves are also seen by the caller.
     */
    public final List items;
    /**
     * -1 hides no row unless some marker has size -1.
     */
    public int selectedId = -1;

    public OrderingAdapter(ArrayList arrayList, FragmentActivity fragmentActivity, OnItemActionListener callback, int mode) {
        this.mode = mode;
        items = arrayList;
        this.callback = callback;
        settings = AppSettings.getInstance(fragmentActivity);
    }

    public final int getItemLayout() {
        int mode = this.mode;
        // Mode 0 and mode 1 have their own layouts; every other mode, including 2, uses the tab
        // order layout.
        if (mode == 0) {
            return R.layout.item_search_result_ordering;
        }
        if (mode != 1) {
            return R.layout.item_tab_order;
        }
        return R.layout.item_result_order;
    }

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the same layout, and clickListener is read here, so it must be set before
        // the first holders are created.
        return new FragmentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayout(), viewGroup, false), new CallbackAdapter(this), clickListener);
    }

    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder c1_2, int i) {
        // Both branches end in bindOrderHolder; only mode 2 adds the title size and icon there.
        switch (this.mode) {
            case 2:
                bindOrderHolder((FragmentViewHolder) c1_2, i);
                return;
            default:
                bindBaseHolder(c1_2, i);
                return;
        }
    }

    public final void bindBaseHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder c1_2, int position) {
        bindOrderHolder((FragmentViewHolder) c1_2, position);
    }

    public void bindOrderHolder(FragmentViewHolder orderViewHolder, int position) {
        switch (this.mode) {
            case 2:
                bindItem(orderViewHolder, position);
                orderViewHolder.title.setTextSize(0, settings.settingTitleTextSize);
                // The icon resource id comes from the marker's position field.
                orderViewHolder.icon.setImageResource(((Marker) items.get(position)).position);
                return;
            default:
                bindItem(orderViewHolder, position);
                return;
        }
    }

    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getPosition(Object obj) {
        return items.indexOf(obj);
    }

    @Override
    public final void onItemMove(int i, int i2) {
        List list = items;
        // Remove, then insert: moving 0 to 2 in [A,B,C,D] gives [B,C,D] and then [B,C,A,D]. The
        // callback then gets the new position first and the old one second.
        list.add(i2, (Marker) list.remove(i));
        notifyItemMoved(i, i2);
        callback.onItemMoved(i2, i);
    }

    @Override
    public final void onDragEnded(int i, int i2) {
        // Stores the second argument as selectedId and rebinds row i, which bindItem hides if its
        // marker size matches.
        selectedId = i2;
        notifyItemChanged(i);
    }

    @Override
    public final void onDragStarted(int i) {
        callback.getClass();
    }

    public final void bindItem(FragmentViewHolder orderViewHolder, int position) {
        boolean z2;
        View view = orderViewHolder.itemView;
        // The position tag lets a shared click listener tell rows apart.
        view.setTag(Integer.valueOf(position));
        if (selectedId == ((Marker) items.get(position)).size) {
            z2 = false;
        } else {
            z2 = true;
        }
        // A row whose marker size matches selectedId is hidden. All other rows are shown.
        view.setVisibility(z2 ? View.VISIBLE : View.GONE);
        orderViewHolder.title.setText(((Marker) items.get(position)).name);
    }

    /** Grid decoration that leaves space px to the right of every tab tile. */
    public static final class SimpleHorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public SimpleHorizontalSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right edge is set; RecyclerView clears outRect before this call, so the
            // other edges stay 0.
            outRect.right = space;
        }
    }
}
