/*
 * Passes view configuration changes to one optional listener after the normal KeyboardView
 * handling, so the code holding the keyboard can rebuild its layouts for the new size or
 * orientation.
 */
package com.lantavel;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/** The in-app keyboard view: a KeyboardView that reports configuration changes (screen resize). */
public class KeyboardViewCustom extends KeyboardView {

    /** Told when the view's configuration changes, so the keyboards can be rebuilt. */
    public interface OnConfigurationChangeListener {
        void onConfigurationChanged(Configuration configuration);
    }

    private OnConfigurationChangeListener configurationListener;

    public KeyboardViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnConfigurationChangeListener(OnConfigurationChangeListener listener) {
        this.configurationListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The listener is called only after the superclass has handled the change.
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }
}
