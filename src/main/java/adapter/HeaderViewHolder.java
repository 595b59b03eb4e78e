/*
 * Holder with no fields, used for rows that need no binding, such as row 0 of WordAdapter.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
