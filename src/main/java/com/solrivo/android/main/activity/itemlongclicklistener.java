/*
 * Handles a long press by passing it on to LongClickHandler with the same mode and activity.
 */
package com.solrivo.android.main.activity;

import android.view.View;

/**
 * The GRE list's name for LongClickHandler: a long press on a word row (its tag is the list index)
 * toggles the word as a favourite (mode 0).
 */
public final class itemlongclicklistener implements View.OnLongClickListener {
    public final int mode;
    public final GREListActivity activity;

    public itemlongclicklistener(int mode, GREListActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View row) {
        // A new handler is built for each press, and its return value tells Android whether the
        // long press was consumed.
        return new LongClickHandler(mode, activity).onLongClick(row);
    }
}
