/*
 * Click listener that closes an overlay. It removes the view from the window manager at once,
 * then, if the list's adapter is a WordListAdapter3, has that adapter unregister its favorite
 * receiver.
 */
package com.solrivo.android.main.utility;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import adapter.WordListAdapter3;

public final class DismissClickListener implements View.OnClickListener {
    public final WindowManager windowManager;
    public final View overlayView;
    public final RecyclerView recyclerView;

    public DismissClickListener(WindowManager windowManager, View overlayView, RecyclerView recyclerView) {
        this.windowManager = windowManager;
        this.overlayView = overlayView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        try {
            // removeViewImmediate tears the view down synchronously instead of posting the
            // removal.
            windowManager.removeViewImmediate(overlayView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failure while removing the view is caught above, so this cleanup still runs.
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && (adapter instanceof WordListAdapter3)) {
                ((WordListAdapter3) adapter).unregisterFavoriteReceiver();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
