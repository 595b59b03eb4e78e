/*
 * Closes an overlay on the back key by removing its view from the window manager; other keys are
 * left unhandled.
 */
package com.solrivo.android.main.utility;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

public final class BackKeyDismissListener implements View.OnKeyListener {
    public final WindowManager windowManager;
    public final View overlayView;

    public BackKeyDismissListener(WindowManager windowManager, View overlayView) {
        this.windowManager = windowManager;
        this.overlayView = overlayView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key, and the event's action is not checked, so both the press and
        // the release match here.
        if (keyEvent.getKeyCode() == 4) {
            ViewManager manager = windowManager;
            if (manager != null) {
                manager.removeView(overlayView);
            }
            return true;
        }
        return false;
    }
}
