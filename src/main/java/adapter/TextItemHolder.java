/*
 * Adds nothing to TextViewHolder2 and passes the row view and settings straight through.
 */
package adapter;

import android.view.View;

import com.solrivo.android.main.utility.AppSettings;

public final class TextItemHolder extends TextViewHolder2 {
    public TextItemHolder(View view, AppSettings appSettings) {
        super(view, appSettings);
    }
}
