/*
 * Keeps the generated styleable arrays under fixed names so that view code can reach them by these
 * names.
 */
package f1;

import com.bddroid.android.somali.R;

/** Attribute arrays of the app's own views, read by index (see res/values/area_h.xml). */
public final class CircleStyleables {
    /** DraggablePanel attributes (9, read and discarded). */
    public static final int[] DRAGGABLE_PANEL = R.styleable.DraggablePanel;
    /** DraggableView attributes; indices as read in DraggableView.initAttributes. */
    public static final int[] DRAGGABLE_VIEW = R.styleable.DraggableView;
    /** TemplateView attributes: 0 = template layout. */
    public static final int[] templateViewAttrs = R.styleable.TemplateView;

    /**
     * No instances; only the static arrays are used.
     */
    private CircleStyleables() {
    }
}
