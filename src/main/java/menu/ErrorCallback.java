/*
 * Single-method callback that takes an ei value and a message string.
 */
package menu;

import com.google.android.gms.internal.ads.ei;

public interface ErrorCallback {
    void onError(ei error, String message);
}
