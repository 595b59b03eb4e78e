/*
 * On every update() call, each Bar is placed around the centre point from wall-clock time, not
 * from frame counts. The constructor records every bar's starting x,y in startPositions, so each
 * frame rotates from that fixed origin and no error builds up. Nothing happens until b is true and
 * c holds a start time.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Point;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import animation.Animator;
import bars.Bar;

/**
 * The speech-recognition bars' rotating animation (zagum RotatingAnimator; R8 placed it under
 * this name, it is not a Google class): the bars circle around (centerX, centerY), two turns every
 * 2 s, the trailing bars catching up during the first second.
 */
public final class q5_2 implements Animator {
    private static final long DURATION = 2000L;
    private static final long ACCELERATE_DURATION = 1000L;
    private static final float ROTATION_DEGREES = 720f;
    private static final float ACCELERATION_DEGREES = 40f;

    public final int centerX;
    public final int centerY;
    public final List<Bar> bars;
    public final List<Point> startPositions = new ArrayList<>();
    /** True while playing. */
    public boolean b;
    /** Start time of the current turn, in ms. */
    public long c;

    public q5_2(int centerX, int centerY, List<Bar> bars) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.bars = bars;
        for (Bar bar : bars) {
            startPositions.add(new Point(bar.x, bar.y));
        }
    }

    @Override
    public void update() {
        if (!b) {
            return;
        }
        long now = System.currentTimeMillis();
        // After a 2000 ms turn has passed, the start moves one period forward, which keeps delta
        // within one period while frames keep coming.
        if (now - c > DURATION) {
            c += DURATION;
        }
        long delta = now - c;
        // The angle grows linearly; for example, delta 500 gives 500 / 2000 * 720 = 180 degrees.
        float angle = (float) delta / DURATION * ROTATION_DEGREES;
        for (int i = 0; i < bars.size(); i++) {
            float finalAngle = angle;
            if (i > 0) {
                // Every bar after the first gets an extra 40 degrees times its distance from the
                // end; with 5 bars, bar 1 has scale 4. The offset rises along the interpolator to
                // 160 degrees at delta 1000, then falls back to 0 over the second half.
                int scale = bars.size() - i;
                float t = new AccelerateDecelerateInterpolator().getInterpolation(
                        (float) (delta > ACCELERATE_DURATION ? delta - ACCELERATE_DURATION : delta) / ACCELERATE_DURATION);
                finalAngle += delta > ACCELERATE_DURATION
                        ? ACCELERATION_DEGREES * scale * (1 - t)
                        : ACCELERATION_DEGREES * scale * t;
            }
            rotate(bars.get(i), finalAngle, startPositions.get(i));
        }
    }

    private void rotate(Bar bar, double degrees, Point start) {
        double a = Math.toRadians(degrees);
        // This is a 2D rotation of the start point's offset from the centre; the int casts
        // truncate toward zero, so positions are whole pixels.
        bar.x = centerX + (int) ((start.x - centerX) * Math.cos(a) - (start.y - centerY) * Math.sin(a));
        bar.y = centerY + (int) ((start.x - centerX) * Math.sin(a) + (start.y - centerY) * Math.cos(a));
        bar.invalidate();
    }
}
