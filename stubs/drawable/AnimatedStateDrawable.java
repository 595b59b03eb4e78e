package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in base for the rey material (com.github.rey5137:material) drawables whose animation
 * frame runnables R8 merged into app.dictionary.fragment.DelayedSetupTask (cases 9 to 15).
 * Holds the animation state those cases read and write; draws nothing.
 */
public abstract class AnimatedStateDrawable extends Drawable {
    public long startTime;
    public int animDuration = 1;
    public float animProgress;
    public boolean running;
    public Runnable updater;

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha and color filter are ignored here, where the rey material drawables apply them to
     * their paint.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the animation; resetState is kept for the library's signature. */
    public void stop(boolean resetState) {
        running = false;
    }
}
