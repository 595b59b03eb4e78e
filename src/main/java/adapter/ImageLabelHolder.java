/*
 * A label row holder with public icon and divider fields that callers assign; the constructor sets
 * neither.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.solrivo.android.main.utility.AppSettings;

public final class ImageLabelHolder extends LabelViewHolder {
    public View divider;
    public ImageView icon;

    public ImageLabelHolder(View view, AppSettings appSettings) {
        super(view, appSettings);
    }
}
