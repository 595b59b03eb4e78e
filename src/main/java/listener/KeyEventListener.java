/*
 * A single callback that receives each forwarded KeyEvent unchanged.
 */
package listener;

import android.view.KeyEvent;

/** Receives the key events (the back key) that a {@code MyAutoComplete} sees before the IME. */
public interface KeyEventListener {
    void onKeyEvent(KeyEvent keyEvent);
}
