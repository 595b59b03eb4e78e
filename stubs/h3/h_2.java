// Stand-in for Google Mobile Ads' BaseAdView (R8-renamed h3.h): c = its loader.
package h3;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public final Loader c = new Loader();

    public h_2(Context context) {
        super(context);
    }

    /** Loads nothing: c(request) is a no-fill. */
    public static class Loader {
        public void c(o3.z1 request) {
        }
    }
}
