/*
 * Base holder for rows that have a label TextView.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

public abstract class LabelViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public final TextView label;
    
    public LabelViewHolder(final View view, final AppSettings appSettings) {
        super(view);
        label = (TextView)view.findViewById(R.id.label);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the search header size from settings is taken
        // as raw pixels.
        label.setTextSize(0, appSettings.searchHeaderTextSize);
    }
}
