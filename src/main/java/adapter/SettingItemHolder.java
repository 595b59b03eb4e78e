package adapter;

import android.view.View;

/**
 * Holder for a settings row. The content is inflated into it by SettingsAdapter.
 */
public final class SettingItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public SettingItemHolder(View view) {
        super(view);
    }
}
