package dialog;

import android.app.Dialog;

/** Stand-in for a library dialog holder whose delayed dismiss R8 merged into DelayedSetupTask case 7. */
public class DismissibleDialog {
    public Dialog dialog;

    public static void dismiss(DismissibleDialog holder) {
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
    }
}
