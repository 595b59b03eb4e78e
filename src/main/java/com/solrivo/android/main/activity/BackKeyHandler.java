/*
 * Saves the word-matching screen's user name when a back-key event is delivered; other keys do
 * nothing.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;

import listener.KeyEventListener;

public final class BackKeyHandler implements KeyEventListener {
    public final ActivityWordMatching activity;

    public BackKeyHandler(final ActivityWordMatching activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyEvent(final KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        // 4 is KeyEvent.KEYCODE_BACK; the event's action is not checked, so any back-key event
        // triggers the save.
        if (keyCode == 4) {
            ActivityWordMatching.saveUserName(this.activity);
        }
    }
}
