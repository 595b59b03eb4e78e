/*
 * Holds a bar's position, height and precomputed RectF; after x, y or height changes, invalidate()
 * brings rect back in line.
 */
package bars;

import android.graphics.RectF;

/**
 * One bar of the speech-recognition animation: a rounded bar centred on (x, y). baseX/baseY keep
 * the resting position, minHeight is the bar radius (a bar is never shorter than 2 * minHeight).
 */
public final class Bar {
    public int x;
    public int y;
    public final int baseX;
    public final int baseY;
    public int height;
    public final int maxHeight;
    public final int minHeight;
    public final RectF rect;

    public Bar(int x, int y, int height, int maxHeight, int radius) {
        this.x = x;
        this.y = y;
        this.baseX = x;
        this.baseY = y;
        this.height = height;
        this.maxHeight = maxHeight;
        this.minHeight = radius;
        this.rect = new RectF();
        // Called here so rect is valid before the first draw.
        invalidate();
    }

    /** Recomputes the drawing rect from the current position and height. */
    public void invalidate() {
        // Example: x 50, y 100, height 40 and radius 6 give (44, 80, 56, 120); the width is always
        // 2 * minHeight.
        rect.set(x - minHeight, y - height / 2f, x + minHeight, y + height / 2f);
    }
}
