/*
 * Bare RecyclerView holder; the constructor leaves groups null, so code using it must assign the
 * array first.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup[] groups;
    public GroupViewHolder(View view) {
        super(view);
    }
}
