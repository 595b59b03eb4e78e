package dialog;

import android.widget.PopupWindow;

/** Stand-in for a library popup holder whose delayed dismiss R8 merged into DelayedSetupTask case 8. */
public class DismissiblePopup {
    public PopupWindow popup;

    public static void dismiss(DismissiblePopup holder) {
        if (holder.popup != null) {
            holder.popup.dismiss();
        }
    }
}
