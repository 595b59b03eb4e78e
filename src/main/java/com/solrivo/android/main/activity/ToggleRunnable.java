/*
 * Toggles the word-matching screen's draggable view: mode 0 maximizes it and any other mode
 * minimizes it. The activity is reached through a ViewAnimationListener cast from the holder.
 */
package com.solrivo.android.main.activity;

public final class ToggleRunnable implements Runnable {
    public final int mode;
    public final androidx.activity.e_2 holder;

    public ToggleRunnable(final androidx.activity.e_2 holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 shows the view, unless a new round began meanwhile; every other mode hides it.
            case 0: {
                // The holder must carry a ViewAnimationListener, or this cast throws
                // ClassCastException.
                ActivityWordMatching game = ((ViewAnimationListener) this.holder.d).activity;
                if (game.gameOver) game.draggableView.maximize();
                return;
            }
            default: {
                ((ViewAnimationListener) this.holder.d).activity.draggableView.minimize();
                return;
            }
        }
    }
}
