/*
 * Builds an API exception whose Status carries a split-install error code and a readable message.
 * formatMessage adds a description and documentation anchor only when the code is a key in both
 * c6.a_2.a and c6.a_2.b.
 */
package app.tasks2;

import com.google.android.gms.common.api.Status;

public final class SplitInstallException extends com.google.android.gms.common.api.d_2 {
    private static String formatMessage(int errorCode) {
        String str = "";
        if (c6.a_2.a.containsKey(Integer.valueOf(errorCode)) && c6.a_2.b.containsKey(Integer.valueOf(errorCode))) {
            str = (String) c6.a_2.a.get(Integer.valueOf(errorCode)) + " (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#" + ((String) c6.a_2.b.get(Integer.valueOf(errorCode))) + ")";
        }
        // A code in neither map still formats, just with an empty description after the colon.
        return String.format("Split Install Error(%d): %s", new Object[]{Integer.valueOf(errorCode), str});
    }

    public SplitInstallException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode), null, null));
        // super runs first, so a zero code is formatted into a Status before it is rejected.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }
}
