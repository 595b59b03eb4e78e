/*
 * Stateless Runnable whose effect depends only on kind: every kind except 5 does nothing, and kind
 * 5 fills the shared history list on demand.
 */
package androidx.emoji2.text;

import com.solrivo.android.main.utility.MultiModeHolder;

import java.util.ArrayList;

/**
 * The app's capture-free Runnables that R8 placed under this name (not an emoji2 class): kind 3
 * (after a GRE-list favourite toggle) has nothing left to do, and MenuCloseListener runs one when
 * its menu closes; kind 5, started by the instant-scan overlay, loads the search history that its
 * back and forward arrows walk when the main screen has not loaded it yet.
 */
public final class k_2 implements Runnable {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skips the load when the holder's list already has entries; the cast assumes items is an
        // ArrayList.
        if (kind == 5 && ((ArrayList) MultiModeHolder.getInstance().items).isEmpty()) {
            MultiModeHolder.getInstance().loadHistory();
        }
    }
}
