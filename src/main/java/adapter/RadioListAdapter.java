/*
 * Text list of Token items that shows a radio button for each token's selected flag and a type
 * name taken from Prefs.typeNames by row position. selectItem keeps a single token selected.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.TextView;

import app.dictionary.Token;
import com.solrivo.android.main.utility.Prefs;

public final class RadioListAdapter extends TextListAdapter {


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RadioItemHolder vh = (RadioItemHolder) holder;
        vh.radio.setChecked(((Token) items.get(position)).selected);
        // Type names are indexed by row position, so Prefs.typeNames needs at least as many
        // entries as there are items.
        String s = Prefs.typeNames[position];
        vh.typeName.setText(s);
    }

    @Override
    public final String getItemText(int i) {
        return ((Token) items.get(i)).text;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        RadioItemHolder holder = new RadioItemHolder(view);
        holder.radio = (RadioButton) view.findViewById(R.id.radio);
        holder.typeName = (TextView) view.findViewById(R.id.type_name);
        return holder;
    }

    /**
     * Selection is shifted by one: selectItem(0) marks the item at index 1 after every item is
     * cleared, so exactly one token ends up selected.
     */
    public final void selectItem(int i) {
        int index = i + 1;
        for (int i2 = 0; i2 < items.size(); i2++) {
            ((Token) items.get(i2)).selected = false;
        }

        ((Token) items.get(index)).selected = true;
        // A full refresh is used because any row's radio may have changed.
        notifyDataSetChanged();
    }
}
