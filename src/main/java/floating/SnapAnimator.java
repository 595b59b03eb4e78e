/*
 * Moves the owner's icon toward targetX and targetY by posting itself to a main-thread handler;
 * each run calls moveBy and reposts until 400 ms after startTime. Callers set the targets and
 * startTime, then post it; removeCallbacks stops it.
 */
package floating;

import android.os.Handler;
import android.os.Looper;

public final class SnapAnimator implements Runnable {
    public final FloatingMagnetView owner;

    public final Handler handler;

    public float targetX;

    public float targetY;

    public long startTime;

    public SnapAnimator(final FloatingMagnetView owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.getMainLooper());
    }

    // moves the icon a growing share of the remaining distance until 400 ms have passed
    @Override
    public final void run() {
        final FloatingMagnetView owner = this.owner;
        if (owner.iconView == null || owner.iconView.getParent() == null) {
            return;
        }
        // At 100 ms progress is 0.25, so an icon at x 0 aimed at 400 moves 100; from 400 ms on it
        // covers the whole remaining gap.
        final float progress = Math.min(1f, (System.currentTimeMillis() - this.startTime) / 400f);
        owner.moveBy((this.targetX - owner.layoutParams.x) * progress,
                (this.targetY - owner.layoutParams.y) * progress);
        if (progress < 1f) {
            this.handler.post(this);
        }
    }
}
