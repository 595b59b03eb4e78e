/*
 * Base holder for rows with an english text view, sized from AppSettings according to which
 * subclass is being built.
 */
package adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

public class TextHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView englishText;

    public TextHolder(View view, AppSettings appSettings) {
        super(view);
        this.englishText = view.findViewById(R.id.english);

        // These checks see the subclass type even while its constructor is still in super; unit 0
        // is COMPLEX_UNIT_PX, so every branch sets pixels and only MeaningViewHolder gets the
        // header size.
        if (this instanceof MeaningViewHolder) {
            this.englishText.setTextSize(0, appSettings.searchHeaderTextSize);
        } else if (this instanceof WordItemViewHolder) {
            this.englishText.setTextSize(0, appSettings.searchMoreOrLessTextSize);
        } else if (this instanceof BanglaViewHolder) {
            this.englishText.setTextSize(0, appSettings.searchMoreOrLessTextSize);
        } else {
            this.englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);
        }
    }
}
