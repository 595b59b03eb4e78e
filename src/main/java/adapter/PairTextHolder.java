/*
 * Holder with word and meaning TextViews that the creating code must assign; the constructor
 * leaves both null.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

public final class PairTextHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView meaning;
    public TextView word;

    public PairTextHolder(View view) {
        super(view);
    }
}
