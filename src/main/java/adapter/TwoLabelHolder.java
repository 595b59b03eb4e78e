/*
 * Holder with title and subtitle TextViews, both null until the creating code assigns them.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

public final class TwoLabelHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView subtitle;
    public TextView title;

    public TwoLabelHolder(View view) {
        super(view);
    }
}
