/*
 * Row holder for one device entry, with its name and description text views filled in by the
 * adapter.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView deviceName;
    public TextView description;

    public DeviceViewHolder(View view) {
        super(view);
    }
}
