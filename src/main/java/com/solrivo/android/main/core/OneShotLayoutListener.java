/*
 * Runs an action once after the next global layout of a view, unregistering itself before running
 * it so later layouts do not repeat it. The view is held weakly; if it has been collected when
 * layout fires, get() returns null and the unregister call throws.
 */
package com.solrivo.android.main.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference viewRef;
    public final Runnable action;

    public OneShotLayoutListener(WeakReference viewRef, Runnable action) {
        this.viewRef = viewRef;
        this.action = action;
    }

    @Override
    public final void onGlobalLayout() {
        ((View) this.viewRef.get()).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.action.run();
    }
}
