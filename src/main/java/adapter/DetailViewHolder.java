/*
 * Row holder with an icon and three text views; the constructor only passes the view up, so the
 * fields are assigned by whoever creates it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView detail;
    public TextView subtitle;

    public DetailViewHolder(View view) {
        super(view);
    }
}
