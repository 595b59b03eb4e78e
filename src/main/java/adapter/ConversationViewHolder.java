/*
 * Row holder for a conversation item, holding two text views that the adapter finds and fills
 * after inflating the row.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public TextView nativeLanguage;
    public TextView targetLanguage;

    public ConversationViewHolder(View view) {
        super(view);
    }
}
