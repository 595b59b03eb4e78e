package adapter;

import android.view.View;

/**
 * Holder that adds nothing to the base holder.
 */
public final class PlainViewHolder extends androidx.recyclerview.widget.c1_2 {
    public PlainViewHolder(View view) {
        super(view);
    }
}
