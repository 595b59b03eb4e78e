/*
 * Plain holder for one option row; the constructor assigns none of the container, icon, label or
 * checkbox fields, so whoever creates it must set them.
 */
package adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public TextView label;
    public CompoundButton checkBox;
    public OptionViewHolder(View view){
        super(view);
    }
}
