/*
 * Bare RecyclerView holder that keeps no view references beyond itemView.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder2 extends RecyclerView.ViewHolder {
    public PlainViewHolder2(View view){
        super(view);
    }
}
