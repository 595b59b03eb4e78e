/*
 * Adds nothing to CircularItemViewHolder; its constructor only forwards all three arguments to it.
 */
package adapter;

import android.view.View;

import com.solrivo.android.main.utility.AppSettings;

public final class ExtendedLabelHolder extends CircularItemViewHolder {
    public ExtendedLabelHolder(View view, AppSettings appSettings, int i) {
        super(view, appSettings, i);
    }
}
