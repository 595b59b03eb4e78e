/*
 * Subclasses rey's bottom sheet dialog only to give its content and height setters the names the
 * screens use. Each method forwards to a single rey call and keeps no state of its own.
 */
package dialog;

import android.content.Context;
import android.view.View;

/**
 * The app's sheet dialog: rey's bottom sheet (slides up from the bottom, drag or tap outside to
 * close) under the names the screens call.
 */
public class BottomSheetDialog extends com.rey.material.app.BottomSheetDialog {

    public BottomSheetDialog(Context context) {
        super(context);
    }

    /** Puts the view in the sheet. */
    public void setSheetContent(View view) {
        contentView(view);
    }

    /** Same as setSheetContent. */
    public void setSheetContentView(View view) {
        contentView(view);
    }

    /** Sheet height as a layout param (MATCH_PARENT fills the screen, WRAP_CONTENT fits the content). */
    public void setSheetHeight(int height) {
        // The int goes straight to heightParam, so it takes the same values that heightParam
        // takes; setLayoutSize and setWidth pass theirs on in the same way.
        heightParam(height);
    }

    /** Same as setSheetHeight (the sheet's one size setting). */
    public void setLayoutSize(int size) {
        heightParam(size);
    }

    /** Same as setSheetHeight (the sheet's one size setting). */
    public void setWidth(int size) {
        heightParam(size);
    }

    /** Closes the sheet at once, without the slide-out animation. */
    public void closeSheet() {
        dismissImmediately();
    }
}
