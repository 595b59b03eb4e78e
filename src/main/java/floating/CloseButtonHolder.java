/*
 * Keeps a close button and its shadow in their own overlay window at the bottom center of the
 * screen, shown while the floating icon is held. The constructor inflates the layout, finds the
 * button, image and shadow, records the button's original bottom padding, and makes a show and a
 * hide o_2 for the button and another pair for the shadow. show attaches the holder view once,
 * while it has no parent, then calls h on both show objects; hide calls h on both hide objects.
 * removeFromWindow detaches the view and clears the view and window manager.
 */
package floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import androidx.appcompat.app.o_2;

import com.bddroid.android.somali.R;
import com.rey.material.widget.p_2;
import com.solrivo.android.main.utility.Prefs;

public final class CloseButtonHolder {

    public View holderView;

    public boolean followIcon = true;

    /**
     * Replaced in the constructor by the "k109" preference, which defaults to false; while false,
     * show returns at once.
     */
    public boolean enabled = true;

    public final View closeButton;

    public final ImageView closeImage;

    /**
     * Read before any moveBy adjustment, so FloatingMagnetView derives each new bottom padding
     * from this value instead of compounding on the last one.
     */
    public final int basePaddingBottom;

    public final View shadow;

    public WindowManager windowManager;

    /**
     * Stays null until the first successful attach; FloatingMagnetView.moveBy takes null here as
     * the cue to use 10000 as the button height.
     */
    public WindowManager.LayoutParams layoutParams;

    public final o_2 showButtonAnim;

    public final o_2 hideButtonAnim;

    public final o_2 showShadowAnim;

    public final o_2 hideShadowAnim;

    public CloseButtonHolder(final Context context) {

        // Inflated without a parent because show hands the view straight to the window manager.
        this.holderView = LayoutInflater.from(context).inflate(R.layout.x_button_holder, null);

        this.closeButton = this.holderView.findViewById(R.id.xButton);

        this.closeImage = this.holderView.findViewById(R.id.xButtonImg);
        this.closeImage.setImageResource(R.drawable.ic_cancel_white_24dp);

        this.basePaddingBottom = this.closeButton.getPaddingBottom();
        this.shadow = this.holderView.findViewById(R.id.shadow);

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.showButtonAnim = new o_2(R.anim.up_from_bottom, this.closeButton);
        this.hideButtonAnim = new o_2(R.anim.slide_footer_down, this.closeButton);
        this.showShadowAnim = new o_2(android.R.anim.fade_in, this.shadow);
        this.hideShadowAnim = new o_2(android.R.anim.fade_out, this.shadow);

        reloadSettings(context);
    }

    public final void show() {

        if(!this.enabled) {
            return;
        }

        // The parent check keeps a second press from adding the same view to the window again.
        if(this.holderView != null && this.holderView.getParent() == null) {
            show(this.holderView);
        }

        this.showShadowAnim.h(null);
        this.showButtonAnim.h(null);
    }

    private void show(final View view) {

        if(this.enabled) {

            try {

                // params to display the screen overlay close button
                int layoutParamsType;

                // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older
                // releases take TYPE_SYSTEM_ALERT.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    layoutParamsType = LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParamsType = LayoutParams.TYPE_SYSTEM_ALERT;
                }

                this.layoutParams = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        layoutParamsType,
                        LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);

                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layoutParams.verticalWeight = 0f;
                windowManager.addView(view, layoutParams);
            } catch (final Exception ex) {

            }
        }
    }

    public final void removeFromWindow() {

        try {
            if(this.holderView != null && this.holderView.getParent() != null) {
                this.windowManager.removeView(this.holderView);
            }
        }catch(final Exception ex) {
            ex.printStackTrace();
        }

        // Cleared even when removal threw, so afterwards hide skips its work and show attaches
        // nothing.
        this.holderView = null;
        this.windowManager = null;
    }

    public final void hide(){

        if (this.hideShadowAnim != null && this.hideButtonAnim != null
                && this.windowManager != null && this.holderView != null) {

            this.hideShadowAnim.h(null);

            this.hideButtonAnim.h(new p_2(6, this));
        }
    }

    final void reloadSettings(final Context context) {
        this.enabled = Prefs.getBoolean(context, "k109", false);
    }
}
