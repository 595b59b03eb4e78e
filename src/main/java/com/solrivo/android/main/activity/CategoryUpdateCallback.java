/*
 * Receives action results for the category screen and ignores the arguments passed with them.
 * While the activity still has an adapter, it posts an ActionRunnable to the UI thread: action 2
 * for mode 0 and action 3 for every other mode, with this callback passed along.
 */
package com.solrivo.android.main.activity;

import callback.ActionCallback;

public final class CategoryUpdateCallback implements ActionCallback {

    public final CategoryActivity activity;

    public final int mode;

    public CategoryUpdateCallback(final CategoryActivity activity, int n) {
        mode = n;
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object... array) {
        switch (mode) {
            default: {
                CategoryActivity customTabActivityHelper = this.activity;
                // With no adapter there is nothing to update, so no UI work is queued.
                if (customTabActivityHelper.adapter != null) {
                    customTabActivityHelper.runOnUiThread(new ActionRunnable(3, this));
                }
                break;
            }

            case 0: {
                CategoryActivity customTabActivityHelper = this.activity;
                if (customTabActivityHelper.adapter != null) {
                    customTabActivityHelper.runOnUiThread(new ActionRunnable(2, this));
                }
                break;
            }
        }
    }
}
