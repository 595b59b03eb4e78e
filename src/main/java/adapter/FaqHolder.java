/*
 * Holds one FAQ row's question and answer views, which MultiViewAdapter assigns after inflating
 * faq_item.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

public final class FaqHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView question;
    public TextView answer;

    public FaqHolder(View view) {
        super(view);
    }
}
