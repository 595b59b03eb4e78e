/*
 * RecyclerView row holder with public slots for an entry's text views and container; the
 * constructor stores only the row view and leaves every slot null for the creator to assign.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

public final class AppDetailHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView countView;
    public TextView descView;
    public TextView authorView;
    public TextView statusView;
    public TextView extraView;
    public TextView dateView;
    public View container;

    public AppDetailHolder(View view) {
        super(view);
    }
}
