/*
 * Holder that uses the row view itself as the label when it is a TextView, and otherwise looks up
 * the child with id label, so it fits both bare and wrapped row layouts.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder(View view) {
        super(view);

        if (view instanceof TextView) {
            this.label = (TextView) view;
        } else {
            this.label = view.findViewById(R.id.label);
        }
    }
}
