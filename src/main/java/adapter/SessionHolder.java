package adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Holds one session row's views, which SessionAdapter assigns after inflating session_item;
 * binding tags the check box and the delete view with the row position.
 */
public final class SessionHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView title;
    public View deleteButton;
    public TextView date;
    public TextView count;
    public CompoundButton currentCheck;

    public SessionHolder(View view) {
        super(view);
    }
}
