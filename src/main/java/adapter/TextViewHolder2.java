/*
 * Holds a row's text view with id text, sized in pixels from settings.homeScanningTextSize once at
 * construction, so settings changes made later need new holders.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

public class TextViewHolder2 extends ViewHolder {
    public final TextView textView;

    public TextViewHolder2(View view, AppSettings settings) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.text);
        this.textView.setTextSize(0, settings.homeScanningTextSize);
    }
}
