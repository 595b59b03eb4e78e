/*
 * Row holder for a word entry; the constructor leaves its four text views null and
 * WordAdapter.onCreateViewHolder assigns them right after construction.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WordItemHolder extends RecyclerView.ViewHolder {
    public TextView wordText;
    public TextView engMeaningText;
    public TextView meaningText;
    public TextView detailsText;
    public WordItemHolder(View view) {
        super(view);
    }
}
