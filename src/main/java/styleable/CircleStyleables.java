/*
 * Exposes the generated styleable array, the form obtainStyledAttributes takes; attribute indexes
 * follow the array's order.
 */
package styleable;

import com.bddroid.android.somali.R;

/** Attribute array of CircleCountView (see res/values/area_h.xml). */
public final class CircleStyleables {
    /** 0 textColor, 1 text, 2 borderColor, 3 borderWidth, 4 fillColor. */
    public static final int[] circleCountViewAttrs = R.styleable.CircleCountView;

    private CircleStyleables() {
    }
}
