/*
 * Handles touches in three ways chosen by mode. Mode 0 takes over touches on the dictionary search
 * field when the b27 preference is 2, placing the cursor itself and opening the keyboard. Mode 1
 * passes each event to an object the target supplies, when there is one. Any other mode removes
 * the instant-scan overlay when a touch lands outside it.
 */
package com.solrivo.android.main.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.internal.zzt;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.popup.InstantScanOverlay;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchHandler(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                final int permissionState = DictionaryUtils.getPermissionState();
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) this.target;
                // Returning true consumes the touch so the EditText's own touch handling does not
                // run; any other b27 value returns false, leaving the field's normal behaviour.
                if (Prefs.getInt(dictionaryActivity, permissionState, "b27") == 2) {
                    // 0 is MotionEvent.ACTION_DOWN; moves and ups are consumed but ignored.
                    if (motionEvent.getAction() == 0) {
                        // Place the cursor at the touched character before showing the keyboard
                        final Layout layout = ((EditText) view).getLayout();
                        final float n = motionEvent.getX() + view.getScrollX();
                        final int offsetForHorizontal = layout.getOffsetForHorizontal(0, n);
                        if (offsetForHorizontal > 0) {
                            if (n > layout.getLineMax(0)) {
                                ((EditText) view).setSelection(offsetForHorizontal);
                            }
                            else {
                                ((EditText) view).setSelection(offsetForHorizontal - 1);
                            }
                        }
                        dictionaryActivity.showKeyboardFor((EditText) view);
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final zzt target = (zzt) this.target;
                if (zzt.zzf(target) != null) {
                    zzt.zzf(target).b.f(motionEvent);
                }
                // Returns false so the view still handles the touch itself.
                return false;
            }
            default: {
                // 4 is MotionEvent.ACTION_OUTSIDE, which reports a touch outside the view's
                // window.
                if (motionEvent.getAction() == 4) {
                    ((InstantScanOverlay) this.target).removeOverlay(view.getRootView());
                }
                return false;
            }
        }
    }
}
