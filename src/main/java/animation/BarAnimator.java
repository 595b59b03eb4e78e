/*
 * Animates one Bar's height in two phases driven by repeated update calls. The grow phase rises
 * from startFraction to endFraction of maxHeight over about 130 ms, speeding up as it goes. The
 * shrink phase then falls back to twice minHeight over 500 ms, slowing down, and running is
 * cleared at the end. The caller sets the fractions, growing, running and startTime.
 */
package animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import bars.Bar;

public final class BarAnimator implements Animator {
    public final Bar bar;
    public boolean growing;
    public boolean running;
    public float startFraction;
    public long startTime;
    public float endFraction;

    public BarAnimator(Bar bar) {
        this.bar = bar;
    }

    @Override
    public void update() {
        if (!running) {
            return;
        }

        long now = System.currentTimeMillis();
        long elapsed = now - startTime;

        float interpolated;
        int targetY;
        int currentY;

        if (growing) {
            // With maxHeight 100, startFraction 0.2 and endFraction 0.8, the accelerate curve
            // gives 0.25 at 65 ms, so the height moves from 20 by 15 to 35.
            interpolated = new AccelerateInterpolator().getInterpolation((float) elapsed / 130);

            currentY = (int) (startFraction * bar.maxHeight);
            targetY = (int) (endFraction * bar.maxHeight);
            int delta = (int) (interpolated * (targetY - currentY));
            int nextY = currentY + delta;
            boolean done = nextY >= targetY;

            // Height is never lowered while growing; a step below the current height is skipped.
            if (nextY >= bar.height) {
                bar.height = done ? targetY : nextY;
                bar.invalidate();

                if (done) {
                    growing = false;
                    startTime = System.currentTimeMillis();
                }
            }
        } else {
            interpolated = new DecelerateInterpolator().getInterpolation(Math.min(1f, (float) elapsed / 500));

            currentY = bar.minHeight * 2;
            targetY = (int) (endFraction * bar.maxHeight);
            int delta = (int) ((1 - interpolated) * (targetY - currentY));
            int nextY = currentY + delta;
            boolean done = nextY <= currentY;

            if (nextY <= bar.height) {
                bar.height = done ? bar.minHeight * 2 : nextY;
                bar.invalidate();

                if (done) {
                    running = false;
                }
            }
        }
    }
}
