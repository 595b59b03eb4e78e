/*
 * A plain AppCompatTextView subclass that adds no behaviour of its own.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A word chip's TextView (derived-forms rows); callers set its typeface and size. */
public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file.
     */
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
