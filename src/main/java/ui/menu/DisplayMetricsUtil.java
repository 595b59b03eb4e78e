/*
 * Computes the screen size and a scale factor once and caches both in static fields shared by
 * every caller.
 */
package ui.menu;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Encapsulates the static functions to obtain information about the display metrics. */
public abstract class DisplayMetricsUtil {

    public static synchronized Point getScreenSize(Context context) {
        // The first context's display size is kept for the lifetime of the class; later calls get
        // the same Point object even after a rotation.
        if(screenSize == null) {
            screenSize = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
        }
        return screenSize;
    }

    public static synchronized float getScale(Context context) {
        if(scale <= 0) {
            Point point = getScreenSize(context);
            // Scale is the short screen side over 1080, so a 720x1280 screen gives 0.6667. The
            // field's initial 0 is what triggers this first computation.
            scale = Math.min(point.x, point.y) /  1080f;
        }
        return scale;
    }

    public static Point screenSize;
    public static float scale;
}
