/*
 * Gives the wrapped MotionButton a rounded-rectangle outline as large as the button, with the
 * corner radius chosen by mode.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutlineProvider extends ViewOutlineProvider {
  public final int mode;
  public final MotionButton button;

  public MotionButtonOutlineProvider(MotionButton button, int mode) {
    this.mode = mode;
    this.button = button;
  }

  // mode 0 rounds by a share of the smaller side, any other mode by a fixed radius
  @Override
  public void getOutline(View view, Outline outline) {
    switch (mode) {
      case 0: {
        int w = button.getWidth();
        int h = button.getHeight();
        float r = Math.min(w, h);
        // For a 200 by 80 button with round percent 1, r is 80 × 0.5 = 40, half the smaller side,
        // so the short ends become full semicircles.
        r *= button.getRoundPercent() / 2;
        outline.setRoundRect(0, 0, w, h, r);
        return;
      }
      default:
        outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.getRound());
        return;
    }
  }
}
