/*
 * View holder that adds a second label to LabelViewHolder; the constructor does not fill it.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppSettings;

public final class LabelViewHolder2 extends LabelViewHolder {
    public TextView label2;

    public LabelViewHolder2(View view, AppSettings settings) {
        super(view, settings);
    }
}
