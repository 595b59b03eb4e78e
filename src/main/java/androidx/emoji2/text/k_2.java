package androidx.emoji2.text;

/**
 * The app's capture-free Runnables that R8 placed under this name (not an emoji2 class): kind 3
 * (after a GRE-list favourite toggle) and kind 5 (started by the instant-scan overlay) carry no
 * state and have nothing left to do; MenuCloseListener runs one when its menu closes.
 */
public final class k_2 implements Runnable {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
