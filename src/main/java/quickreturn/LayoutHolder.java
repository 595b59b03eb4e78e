/*
 * Keeps each bar's accumulated scroll offset clamped to its range and applies it as translationY
 * on every scroll. When scrolling stops, a partly hidden bar is animated to its nearer end in 100
 * ms. Each event first goes to the added listeners, so they receive it even with no bars or with
 * snapping off.
 */
package quickreturn;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Quick-return scroll listener: slides the header up (to minHeaderTranslation, negative) and the
 * footer down (to minFooterTranslation, positive) while the list scrolls down, and back on scroll
 * up; when snappable, a half-hidden bar snaps open or closed once scrolling stops.
 */
public final class LayoutHolder extends RecyclerView.OnScrollListener {
    public final int viewType;
    public final View headerView;
    public final int minHeaderTranslation;
    public final View footer;
    public final int minFooterTranslation;
    public final boolean snappable;
    public int headerDiffTotal;
    public int footerDiffTotal;
    public final ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    public LayoutHolder(QuickReturnConfig config) {
        viewType = config.viewType;
        headerView = config.headerView;
        minHeaderTranslation = config.minHeaderTranslation;
        footer = config.footerView;
        minFooterTranslation = config.minFooterTranslation;
        snappable = config.snappable;
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (RecyclerView.OnScrollListener l : scrollListeners) {
            l.onScrollStateChanged(recyclerView, newState);
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !snappable) {
            return;
        }
        if (headerView != null) {
            // The threshold is half the hide distance; with minHeaderTranslation -100, a header
            // hidden 1 to 49 px reopens, one hidden 50 to 99 px closes, and a bar fully open or
            // fully hidden stays put.
            int mid = -minHeaderTranslation / 2;
            if (-headerDiffTotal > 0 && -headerDiffTotal < mid) {
                animate(headerView, 0);
                headerDiffTotal = 0;
            } else if (-headerDiffTotal < -minHeaderTranslation && -headerDiffTotal >= mid) {
                animate(headerView, minHeaderTranslation);
                headerDiffTotal = minHeaderTranslation;
            }
        }
        if (footer != null) {
            // Same rule for the footer: with minFooterTranslation 100, a footer 1 to 49 px out
            // reopens and one 50 to 99 px out closes.
            int mid = minFooterTranslation / 2;
            if (-footerDiffTotal > 0 && -footerDiffTotal < mid) {
                animate(footer, 0);
                footerDiffTotal = 0;
            } else if (-footerDiffTotal < minFooterTranslation && -footerDiffTotal >= mid) {
                animate(footer, minFooterTranslation);
                // Stored negated, matching how onScrolled keeps the footer offset.
                footerDiffTotal = -minFooterTranslation;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerView.OnScrollListener l : scrollListeners) {
            l.onScrolled(recyclerView, dx, dy);
        }
        // A downward scroll (dy > 0) pushes both offsets toward hidden.
        int diff = -dy;
        if (headerView != null) {
            // Clamped to [minHeaderTranslation, 0]; with an offset of -30 and dy 50 this gives
            // -80, and a further dy of 50 stops at -100.
            headerDiffTotal = Math.min(Math.max(headerDiffTotal + diff, minHeaderTranslation), 0);
            headerView.setTranslationY(headerDiffTotal);
        }
        if (footer != null) {
            footerDiffTotal = Math.max(Math.min(footerDiffTotal + diff, 0), -minFooterTranslation);
            // The offset stays within [-minFooterTranslation, 0] and is negated when applied, so
            // the footer moves down by as much as the header moves up.
            footer.setTranslationY(-footerDiffTotal);
        }
    }

    private static void animate(View view, float to) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), to);
        anim.setDuration(100);
        anim.start();
    }
}
