/*
 * A GradientDrawable configured once, in its constructor.
 */
package drawable;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

/** Sheet background: a solid light fill with rounded top corners and square bottom ones. */
public class BackgroundDrawable extends GradientDrawable {

    public BackgroundDrawable() {
        // 16 dp in pixels, taken from the system metrics so that no Context is needed.
        float r = 16 * Resources.getSystem().getDisplayMetrics().density;
        setColor(0xFFF5F5F5);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
    }
}
