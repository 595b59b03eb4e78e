/*
 * A frame that swallows all touches and calls n_2.h() each time a finger lifts. It also offers a
 * status-bar height lookup whose cached result is shared by all bubbles.
 */
package floating;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import okhttp3.n_2;

/**
 * The small bubble of the floating circular menu, placed at the corner given by
 * {@link MenuCorner#corners}; touching it opens the menu.
 */
public class FloatingBubble extends FrameLayout {
    /** Bubble style; 1 = the plain corner bubble used by DictionaryActivity. */
    public int style;
    /** Placement of the bubble (size and corner gravity). */
    public WindowManager.LayoutParams windowParams;

    /**
     * Static, so every bubble shares it; 0 means the height has not been found yet.
     */
    private static int statusBarHeight;

    public FloatingBubble(Context context) {
        super(context);
    }

    /** The system status bar height, looked up once; 0 when it cannot be found. */
    public int getStatusBarHeight() {
        // When the resource is missing the value stays 0, so the lookup is repeated on every call.
        if (statusBarHeight == 0) {
            // getIdentifier returns 0 when the platform has no such dimen.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
        }
        return statusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            n_2.h();
        }
        // Returning true for every event, down included, keeps the gesture with this view so that
        // the up event arrives.
        return true;
    }
}
