/*
 * Single-method callback that receives an ei value on completion.
 */
package menu;

import com.google.android.gms.internal.ads.ei;

public interface CompletionCallback {
    void onComplete(ei result);
}
