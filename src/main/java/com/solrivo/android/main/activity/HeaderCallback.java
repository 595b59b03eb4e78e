/*
 * Gives a sticky header a shadow of 4 dp once it has fully collapsed, and clears the shadow at any
 * other position; only type 1 reacts to the move.
 */
package com.solrivo.android.main.activity;

import android.view.View;

/**
 * Reacts to a sticky header's move (androidx.recyclerview.widget.d_2). Type 1 (MCQ screen): the
 * header casts a shadow once it is fully collapsed over the list.
 */
public final class HeaderCallback {
    /**
     * Picks the reaction in onHeaderMoved; any value other than 1 makes each move do nothing.
     */
    public final int type;

    public HeaderCallback(int type) {
        this.type = type;
    }

    /** fraction: 0 = header fully shown, 1 = collapsed to its minimum height. */
    public void onHeaderMoved(View header, float fraction) {
        if (type == 1) {
            // Density converts 4 dp to pixels, so at density 2 a fully collapsed header gets 8 px
            // of elevation.
            header.setElevation(fraction >= 1f ? 4 * header.getResources().getDisplayMetrics().density : 0f);
        }
    }
}
