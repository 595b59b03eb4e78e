/*
 * Lists settings rows, one for each layout resource in layouts. Each position is its own view
 * type, so onCreateViewHolder puts layouts[position] inside a shared frame and wires its clicks
 * there, and onBindViewHolder has nothing left to do. Every view in the added layout gets the
 * position as its tag and the shared clickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bddroid.android.somali.R;

public final class SettingsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public View.OnClickListener clickListener;
    public boolean darkMode;
    public int[] layouts;

    public final int getItemViewType(int i) {
        // Using the position as the view type means a holder is only reused for the same position,
        // which is why binding does nothing.
        return i;
    }

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_setting_item, viewGroup, false);
        View viewFindViewById = view.findViewById(R.id.parent_for_all_item);
        // darkMode picks the frame's background color when the row is created.
        if (this.darkMode) {
            viewFindViewById.setBackgroundColor(viewGroup.getResources().getColor(R.color.white40PercentColor));
        } else {
            viewFindViewById.setBackgroundColor(viewGroup.getResources().getColor(R.color.black15PercentColor));
        }
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layouts[i], viewGroup, false);
        ((ViewGroup) view.findViewById(R.id.parrent_layout)).addView(viewInflate);
        bindClickRecursive(i, viewInflate);
        return new SettingItemHolder(view);
    }

    public final int getItemCount() {
        int[] iArr = this.layouts;
        // With no layouts set, the list is empty.
        if (iArr == null) {
            return 0;
        }
        return iArr.length;
    }

    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder c1_2, int i) {
        SettingItemHolder settingItemHolder = (SettingItemHolder) c1_2;
    }

    /**
     * Depth-first, so children are wired before their parent; for example, a LinearLayout holding
     * a TextView and a Switch gets three listeners, all tagged with i.
     */
    public final void bindClickRecursive(int i, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                bindClickRecursive(i, viewGroup.getChildAt(i2));
            }
        }
        view.setClickable(true);
        view.setTag(Integer.valueOf(i));
        // clickListener is read when rows are created, so a listener set later does not reach
        // existing rows.
        view.setOnClickListener(this.clickListener);
    }
}
