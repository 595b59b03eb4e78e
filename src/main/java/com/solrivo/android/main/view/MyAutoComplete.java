/*
 * Intercepts key events before the input method sees them and forwards the release of the back key
 * to an optional listener; all other behaviour is the stock widget's.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import listener.KeyEventListener;

/** An auto-complete text field that reports the back key (seen before the IME handles it) to {@link #callback}. */
public class MyAutoComplete extends AppCompatAutoCompleteTextView {
    /** Told about the back key; may be null. */
    public KeyEventListener callback;

    /**
     * The only constructor, so the view is created with attributes, as by layout inflation.
     */
    public MyAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is passed on, so the listener runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            callback.onKeyEvent(event);
        }
        // The event is passed on either way, so the back key still gets its usual handling after
        // the listener runs.
        return super.onKeyPreIme(keyCode, event);
    }
}
