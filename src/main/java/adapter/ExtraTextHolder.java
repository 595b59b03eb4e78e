/*
 * Adds six text view fields to TextHolder that its constructor leaves null; only englishText is
 * looked up, by the parent constructor.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppSettings;

public final class ExtraTextHolder extends TextHolder {
    public TextView leftText;
    public TextView middleText;
    public TextView rightText;
    public TextView extraText;
    public TextView labelText;
    public TextView subText;

    public ExtraTextHolder(View view, AppSettings appSettings) {
        super(view, appSettings);
    }
}
