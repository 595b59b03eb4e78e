/*
 * Bare RecyclerView holder that McqAdapter creates for its header placeholder.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    public HeaderViewHolder2(View view){
        super(view);
    }
}
