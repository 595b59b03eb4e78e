/*
 * Mutable settings that the LayoutHolder constructor copies field by field, so later changes never
 * reach a holder that already exists.
 */
package quickreturn;

import android.view.View;

/** Settings for a {@link LayoutHolder}: which views slide and how far. */
public final class QuickReturnConfig {
    public final int viewType;
    public View headerView;
    public int minHeaderTranslation;
    public View footerView;
    public int minFooterTranslation;
    public boolean snappable;

    public QuickReturnConfig(int viewType) {
        this.viewType = viewType;
    }
}
