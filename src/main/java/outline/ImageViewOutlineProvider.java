/*
 * Gives the wrapped ImageFilterView a rounded-rectangle outline as large as that view, with the
 * corner radius chosen by mode.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageViewOutlineProvider extends ViewOutlineProvider {
    public ImageViewOutlineProvider(ImageFilterView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    public final int mode;

    public final ImageFilterView view;

    // mode 0 rounds by a share of the smaller side, any other mode by a fixed radius
    @Override
    public void getOutline(View view, Outline outline) {
        switch (mode) {
            case 0: {
                // The field is used, not the view argument, because the parameter named view hides
                // the field.
                int w = this.view.getWidth();
                int h = this.view.getHeight();
                float r = Math.min(w, h);
                // For a 100 by 60 view with round percent 0.5, r is 60 × 0.25 = 15.
                r *= this.view.getRoundPercent() / 2;
                outline.setRoundRect(0, 0, w, h, r);
                return;
            }
            default:
                outline.setRoundRect(0, 0, this.view.getWidth(), this.view.getHeight(), this.view.getRound());
                return;
        }
    }
}
