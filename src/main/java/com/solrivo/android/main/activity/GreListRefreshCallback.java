package com.solrivo.android.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import callback.DataLoader;

public final class GreListRefreshCallback implements DataLoader {
    public final GREListActivity activity;

    public GreListRefreshCallback(final GREListActivity greListActivity) {
        this.activity = greListActivity;
    }

    @Override
    public final void refreshList() {
        RecyclerView recyclerView = this.activity.recyclerView;
        if (recyclerView != null) {
            try {
                // The adapter is attached before reload; any failure is logged and the list is
                // left as it was.
                recyclerView.n0(this.activity.adapter);
                this.activity.adapter.reload();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
