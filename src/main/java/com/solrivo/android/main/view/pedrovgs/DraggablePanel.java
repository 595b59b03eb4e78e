/*
 * A frame layout whose two constructors both read its styled XML attributes from the
 * DRAGGABLE_PANEL set right after the superclass constructor runs. Every value read is discarded,
 * so apart from obtaining and recycling the TypedArray the panel acts as a plain FrameLayout.
 */
package com.solrivo.android.main.view.pedrovgs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f1.CircleStyleables;

public class DraggablePanel extends FrameLayout {

  public DraggablePanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public DraggablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  /**
   * Reads the XML attributes; the values are not applied.
   */
  public final void initAttributes(AttributeSet attrs) {
    TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, CircleStyleables.DRAGGABLE_PANEL);
    styledAttributes.getDimensionPixelSize(4, 200);
    styledAttributes.getFloat(7, 2.0f);
    styledAttributes.getFloat(8, 2.0f);
    styledAttributes.getDimensionPixelSize(6, 0);
    styledAttributes.getDimensionPixelSize(5, 0);
    styledAttributes.getBoolean(2, true);
    styledAttributes.getBoolean(0, true);
    styledAttributes.getBoolean(1, true);
    styledAttributes.getBoolean(3, true);
    // Recycling hands the TypedArray back to the framework, and it must not be read after this
    // call.
    styledAttributes.recycle();
  }


}
