/*
 * Holds a drawer row's label and icon, which MultiViewAdapter looks up after inflating; each stays
 * null if the layout lacks its id.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DrawerItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView description;
    public ImageView iconView;

    public DrawerItemHolder(View view) {
        super(view);
    }
}
