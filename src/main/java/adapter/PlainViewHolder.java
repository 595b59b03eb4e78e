/*
 * Holder with no fields of its own, for rows that bind nothing.
 */
package adapter;

import android.view.View;

public final class PlainViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
