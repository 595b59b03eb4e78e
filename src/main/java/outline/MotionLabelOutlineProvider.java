/*
 * Gives the wrapped MotionLabel a rounded-rectangle outline as large as the label, with the corner
 * radius chosen by mode.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class MotionLabelOutlineProvider extends ViewOutlineProvider {
  public final int mode;
  public final MotionLabel label;

  public MotionLabelOutlineProvider(MotionLabel label, int mode) {
    this.mode = mode;
    this.label = label;
  }

  // mode 0 rounds by a share of the smaller side, any other mode by a fixed radius
  @Override
  public void getOutline(View view, Outline outline) {
    switch (mode) {
      case 0: {
        int w = label.getWidth();
        int h = label.getHeight();
        float r = Math.min(w, h);
        // For a 200 by 80 label with round percent 1, r is 80 × 0.5 = 40, half the smaller side,
        // so the short ends become full semicircles.
        r *= label.getRoundPercent() / 2;
        outline.setRoundRect(0, 0, w, h, r);
        return;
      }
      default:
        outline.setRoundRect(0, 0, label.getWidth(), label.getHeight(), label.getRound());
        return;
    }
  }
}
