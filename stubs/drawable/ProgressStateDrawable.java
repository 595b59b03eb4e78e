/*
 * Shared progress fields only; stop ignores resetState and just zeroes runState and clears
 * running.
 */
package drawable;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/** Shared progress-animation state of the rey material progress drawables (stand-in). */
public abstract class ProgressStateDrawable extends AnimatedStateDrawable {
    public int progressMode;
    public int progressState;
    public int runState;
    public long lastUpdateTime;
    public long lastProgressStateTime;
    public long lastRunStateTime;
    public int transformDuration;
    public int holdDuration;
    public int inAnimDuration;
    public int outAnimDuration;
    public boolean reversed;
    public int colorIndex;
    public int[] colors = {0xFF000000};
    public TimeInterpolator transformInterpolator = new DecelerateInterpolator();

    @Override
    public boolean isRunning() {
        return runState != 0;
    }

    @Override
    public void stop(boolean resetState) {
        runState = 0;
        running = false;
    }
}
