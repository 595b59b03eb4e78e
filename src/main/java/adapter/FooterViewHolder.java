/*
 * Bare RecyclerView holder for a footer row that keeps no view references.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view){
        super(view);
    }
}
