/*
 * Row holder for voice search results, with the word and its meaning view.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VoiceSearchViewHolder extends RecyclerView.ViewHolder {
    public TextView word;
    public TextView point;

    public VoiceSearchViewHolder(View view) {
        super(view);
    }
}
