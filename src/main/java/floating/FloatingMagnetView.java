/*
 * Drives a draggable icon in an overlay window by acting as its touch listener. While visible,
 * each event first goes to the gesture detector, and a handled gesture sends the icon to
 * snapToBottom. Otherwise a press starts a drag and shows the close button, each move shifts the
 * icon by the raw pointer delta through moveBy, and release hides the button, opens a screen for a
 * short tap or a still long press, then snaps to a side. SnapAnimator shares layoutParams and
 * moves the icon through repeated moveBy calls, so every motion ends in updateViewLayout. With no
 * constructor, windowManager, iconView, layoutParams, animator, gestureDetector and closeHolder
 * must be assigned before the first touch.
 */
package floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.rey.material.widget.ImageView;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class FloatingMagnetView implements View.OnTouchListener {

    /**
     * Loaded from "k111", default true; while false, moveBy returns early, which also halts
     * SnapAnimator motion.
     */
    public boolean enabled;

    public CloseButtonHolder closeHolder;

    public Context context;

    public ActivityHelper serviceRef;

    public View iconView;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public GestureDetector gestureDetector;

    /**
     * Raw coordinates of the previous non-gesture event, the base for each move delta.
     */
    public float prevRawX;

    public float prevRawY;

    /**
     * Half the width left after the icon, for example (1080 - 120) / 2 = 480; snapToEdge aims at
     * plus or minus this.
     */
    public int centerX;

    public boolean visible;

    public boolean snapEnabled;

    public SnapAnimator animator;

    /**
     * True from press to release; moves shift the icon only while it is set, and moveBy runs its
     * near-bottom check only while it is clear.
     */
    public boolean dragging;

    public float downRawX;

    public float downRawY;

    /**
     * savedX and savedY both at -1 means no position is stored.
     */
    public int savedX;

    public int savedY;

    public int iconSize;

    public long pressTime;

    /**
     * Each step has its own try block, so a failure removing the icon still lets the close window
     * be removed and the service reference, the "k108" flag and the message be handled.
     */
    public final void destroy() {

        try {
            if(windowManager != null && iconView != null) {
                windowManager.removeView(iconView);
            }
        }catch(final Exception ex) {
            ex.printStackTrace();
        }

        try {
            if(closeHolder != null) {
                closeHolder.removeFromWindow();
            }
        }catch(final Exception ex) {
            ex.printStackTrace();
        }

        try {
            if(serviceRef != null) {
                final DictionaryService service = (DictionaryService) serviceRef.target;
                service.floatingMagnet = null;
                Prefs.putBoolean(service, "k108", false);
                DictionaryUtils.showMessage(service, 1,
                        "Floating icon is destroyed, to view again please move to Settings->Background Features tab");
            }
        }catch(final Exception ex) {
            ex.printStackTrace();
        }

        this.context = null;
    }

    /**
     * Aims the animator at x 0 and half the display height, then calls destroy at once when the
     * close button is enabled.
     */
    public final void snapToBottom() {

        if(!visible) {
            return;
        }

        this.animator.targetX = 0;
        this.animator.targetY = this.context.getResources().getDisplayMetrics().heightPixels / 2;
        this.animator.startTime = System.currentTimeMillis();
        this.animator.handler.post(this.animator);

        try {
            if(closeHolder != null && closeHolder.enabled) {
                destroy();
            }
        }catch(final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void snapToEdge() {

        if(!this.snapEnabled) {
            return;
        }

        // The sign of x picks the side; with centerX 480 and a 120-pixel icon, x 30 gives 540 and
        // x -30 gives -540.
        float targetX = this.layoutParams.x >= 0 ? centerX : -this.centerX;

        if(targetX > 0) {
            // Integer division happens before the cast, so a 121-pixel icon adds 60, not 60.5.
            targetX += (float) (this.iconView.getMeasuredWidth() / 2);
        }else {
            targetX -= (float) (this.iconView.getMeasuredWidth() / 2);
        }

        final float targetY;

        final int maxY;

        final int screenHeight = DictionaryUtils.getScreenHeight(context);

        final int halfScreenHeight = screenHeight / 2;
        final int closeHeight = halfScreenHeight / 4;

        // y is clamped to a quarter of half the screen short of each end; on a 2000-pixel screen
        // maxY is 1000 - 250 = 750, so 900 becomes 750 and -900 becomes -750.
        if(this.layoutParams.y < 0) {

            maxY = halfScreenHeight - closeHeight;
            if(Math.abs(layoutParams.y) > maxY) {
                layoutParams.y = maxY * -1;
            }

        }
        else {

            maxY = halfScreenHeight - closeHeight;
            if (layoutParams.y > (maxY)) {
                layoutParams.y = maxY;
            }

        }

        // The clamp wrote layoutParams.y directly, so the animator's y share is zero and the
        // clamped y first shows at the next updateViewLayout.
        targetY =  layoutParams.y;

        this.animator.targetX = targetX;
        this.animator.targetY = targetY;
        this.animator.startTime = System.currentTimeMillis();
        this.animator.handler.post(this.animator);
    }

    public final void moveBy(final float x, final float y) {
        if(!enabled) {
            return;
        }

        this.layoutParams.x = (int) (this.layoutParams.x + x);
        this.layoutParams.y = (int) (this.layoutParams.y + y);

        if(this.closeHolder != null && this.visible) {
            final boolean widgetMenu = this.closeHolder.followIcon;
            if(widgetMenu) {

                final boolean closeEnabled = this.closeHolder.enabled;
                if (closeEnabled) {

                    final View closeView = this.closeHolder.closeButton;

                    final int dm = closeView.getContext().getResources().getDisplayMetrics().widthPixels / 2;
                    // Distance from x 0 as a percent of half the screen width; on a 1080-pixel
                    // screen x 270 gives padding 50 on the left and bottom padding of the base
                    // minus 10, while x -270 puts the 50 on the right.
                    final float diff = 100f * this.layoutParams.x / dm;
                    final int padding = (int) Math.abs(diff);

                    final int bPadding = this.closeHolder.basePaddingBottom - (padding / 5);
                    if (this.layoutParams.x < 0) {
                        closeView.setPadding(0, 0, padding, bPadding);
                    } else {
                        closeView.setPadding(padding, 0, 0, bPadding);
                    }
                }
            }
        }

        this.windowManager.updateViewLayout(this.iconView, this.layoutParams);

        if(this.visible && !dragging) {

            final int showHeight = DictionaryUtils.getScreenHeight(this.context) / 2;
            // Close-button height, or 10000 before the close window was ever attached; then limit
            // falls near -9000, |y| minus limit stays at or above about 9000, and the snap never
            // fires.
            final int hideHeight = (closeHolder.layoutParams == null ? 10000 : closeHolder.closeButton.getMeasuredHeight());
            final int limit = showHeight - hideHeight;
            final int vLimit = 50;
            // Only while not dragging, that is during animator motion after release: on a
            // 2000-pixel screen with a 150-pixel button, limit is 850, so x 20 and y 870 trigger
            // snapToBottom.
            if (Math.abs(layoutParams.x) < vLimit && Math.abs( Math.abs(layoutParams.y) - limit) < vLimit) {
                snapToBottom();
            }
        }
    }

    public final void reloadSettings() {
        this.enabled = Prefs.getBoolean(context, "k111", true);
        this.closeHolder.reloadSettings(context);
        // load icon size
        final int ct = Prefs.getInt(this.context, 50, "a1");
        // Resizes only when the stored size differs from the last one applied.
        if(this.iconSize != ct) {
            this.iconSize = ct;

            if(this.iconView != null) {
                try {
                    final ImageView iv = (ImageView) this.iconView;
                    DictionaryUtils.setIconSize(this.context, iv, Prefs.getInt(this.context, 50, "a1"));
                }catch(final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void restorePosition() {
        updateScreenCenter();

        // With nothing saved the icon snaps to a side; otherwise x aims at half the screen width
        // and y at savedY, and savedX only takes part in this check.
        if(this.savedX == -1 && this.savedY == -1) {
            snapToEdge();
            return;
        }

        final int screenWidth = DictionaryUtils.getScreenWidth(this.context);

        final int targetX = screenWidth / 2;
        final int targetY = this.savedY;

        this.animator.targetX = targetX;
        this.animator.targetY = targetY;
        this.animator.startTime = System.currentTimeMillis();
        this.animator.handler.post(this.animator);
    }

    public final void updateScreenCenter() {
        final DisplayMetrics dm = new DisplayMetrics();

        final Display display = this.windowManager.getDefaultDisplay();
        display.getMetrics(dm);

        // Measured from the icon's laid-out width, so it stays 0-based on width until the icon has
        // been laid out.
        this.centerX = (dm.widthPixels - this.iconView.getWidth()) / 2;

        final int viewHalfHeight = this.iconView.getHeight() / 2;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {

        boolean isHandled = false;

        if(this.visible) {
            isHandled = this.gestureDetector.onTouchEvent(event);
        }

        // A handled gesture skips all drag handling, including the update of the previous
        // coordinates.
        if(isHandled) {
            snapToBottom();
        }else {

            final float moveX = event.getRawX();
            final float moveY = event.getRawY();

            final int action = event.getAction();

            // touch action
            if (action == MotionEvent.ACTION_DOWN) {

                try {
                    if(closeHolder != null && this.visible) {
                        closeHolder.show();
                    }
                }catch(final Exception ex) {
                    ex.printStackTrace();
                }

                this.pressTime = System.currentTimeMillis();

                // Stops any running snap so the finger takes over from the animation.
                this.animator.handler.removeCallbacks(this.animator);

                this.updateScreenCenter();
                this.dragging = true;
                this.downRawX = moveX;
                this.downRawY = moveY;
            }
            else if (action == MotionEvent.ACTION_UP) {

                // Presses shorter than 200 ms open ShareActivity; those between 200 and 1000 ms
                // open nothing.
                if((System.currentTimeMillis() - this.pressTime) < 200) {

                    if (this.serviceRef != null) {
                        final Context service = (DictionaryService) this.serviceRef.target;
                        final Intent intent = new Intent(service, ShareActivity.class);
                        intent.setType("floating");
                        // Starting an activity from a service context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    }

                }else if ((System.currentTimeMillis() - this.pressTime) > 1000) {

                    if (this.serviceRef != null) {

                        final boolean dx = Math.abs(this.downRawX - moveX) < 20;
                        final boolean dy = Math.abs(this.downRawY - moveY) < 20;

                        if (dx && dy) {
                            final Context service = (DictionaryService) this.serviceRef.target;
                            final Intent intent = new Intent(service.getApplicationContext(), ActivitySettings.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("layout_id", 34);
                            intent.putExtra("tab", 2);
                            service.startActivity(intent);
                        }
                    }
                }

                try {
                    if (closeHolder != null && this.visible) {
                        closeHolder.hide();
                    }
                }catch(final Exception ex) {
                    ex.printStackTrace();
                }

                // Cleared before snapToEdge so the animator's moveBy calls can run the near-bottom
                // check.
                this.dragging = false;
                snapToEdge();

            }
            else if (action == MotionEvent.ACTION_MOVE) {

                if(dragging) {
                    final float dx = moveX - prevRawX;
                    final float dy = moveY - prevRawY;
                    moveBy(dx, dy);
                }
            }

            this.prevRawX = moveX;
            this.prevRawY = moveY;
        }

        // True only when the gesture detector consumed the event.
        return isHandled;
    }
}
