/*
 * Supplies the empty click handler that the name-entry and confirmation dialogs attach to their
 * negative buttons.
 */
package app.filepicker;

import android.content.DialogInterface;

/**
 * Negative-button listener that does nothing, so the dialog simply closes.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    /**
     * Set to 0 by the name-entry dialog and 1 by the confirmation dialog; nothing in this class
     * reads it.
     */
    public final int code;

    public DismissListener(int code) {
        this.code = code;
    }

    private final void ignoreFirst(DialogInterface dialog, int which) {
    }

    private final void ignoreSecond(DialogInterface dialog, int which) {
    }

    private final void ignoreThird(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
