/*
 * Refreshes the GRE word list when the data loader signals it. It reattaches the activity's
 * adapter to the RecyclerView, then loads the tab strip's selected page if it differs from the
 * activity's current page, and otherwise only redraws. Nothing happens before the RecyclerView
 * exists, and exceptions, such as a missing adapter or tab strip, are printed and swallowed.
 */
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
                recyclerView.setAdapter(this.activity.adapter);
                // A newly picked level tab loads that page; otherwise the loaded page is redrawn.
                int selected = this.activity.tabStrip.selected;
                if (selected != this.activity.page) {
                    // The page is recorded before loading, so a second refresh on the same tab
                    // only redraws.
                    this.activity.page = selected;
                    this.activity.adapter.loadPage(selected);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
