/*
 * Creates a mini clans button whose normal and pressed colours are both driven by one public
 * field.
 */
package com.solrivo.android.main.fab;

import android.content.Context;
import android.util.AttributeSet;

/** A mini floating action button whose fill colour is set through {@link #colorNormal} and {@link #updateBackground()}. */
public class FloatingActionButtonSmall extends FloatingActionButton {
    /** The fill colour; applied by {@link #updateBackground()}. */
    public int colorNormal;

    public FloatingActionButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Mini size is set in the constructor, so layouts cannot choose another size.
        setButtonSize(SIZE_MINI);
        // The field starts as the colour the library resolved from the attributes, so calling
        // updateBackground without changing it keeps the current look.
        colorNormal = getColorNormal();
    }

    /** Redraws the button in {@link #colorNormal}. */
    public void updateBackground() {
        setColorNormal(colorNormal);
        // Pressed equals normal, so a press shows no separate colour.
        setColorPressed(colorNormal);
    }
}
