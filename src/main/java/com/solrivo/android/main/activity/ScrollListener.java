/*
 * Implements several RecyclerView scroll reactions, and the type code decides how the target
 * object is read. Types 0, 1, 3 and the default hide a floating action button when a scroll moves
 * past a threshold toward the list's end, and show it when the scroll goes back. The default also
 * hides or shows a home-screen floating view. Type 2 keeps a running scroll offset in a
 * ScrollTracker and moves a view up by it, no further than a minimum translation. From that it
 * drives a set of scroll effects with a progress value between 0 and 1.
 */
package com.solrivo.android.main.activity;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.TypedItem;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.QuickReturnFragment;

import com.solrivo.android.main.core.ScrollTracker;
import com.solrivo.android.main.core.ViewTransformCompat;
import com.solrivo.android.main.fab.FloatingActionButton;

import java.util.HashSet;
import java.util.Iterator;

import effects.ResultList;
import effects.ScrollEffect;
import scroll.DataLoader;
import util.WordChecker;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Fixes the class that target must have: 0 DBhandlerActivity, 1 FloatingActionButton, 2
     * ScrollTracker, 3 QuickReturnFragment, any other HomeFragment. A mismatch throws
     * ClassCastException on the first scroll.
     */
    public final int type;
    public final Object target;

    public ScrollListener(int i, Object object) {
        super();
        type = i;
        target = object;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int topOffset;
        int translation;
        switch(type) {
            case 0:
                // A scroll whose size is not above the threshold leaves the button alone. Positive
                // dy, a scroll toward the end of the list, hides it, and negative dy shows it.
                if(Math.abs(dy) > ((DBhandlerActivity) target).scrollThreshold) {
                    if(dy > 0) {
                        ((DBhandlerActivity) target).fab.hide(true);
                    } else {
                        ((DBhandlerActivity)
                                        target)
                                .fab
                                .show(true);
                    }
                }
                return;
            case 1:
                // Uses a fixed threshold of 4 pixels. A dy of 5 hides the button, and a dy of -3
                // does nothing.
                if(Math.abs(dy) > 4) {
                    if(dy > 0) {
                        ((FloatingActionButton) target).hide(true);
                    } else {
                        ((FloatingActionButton) target).show(true);
                    }
                }
                return;
            case 2:
                ScrollTracker tracker = (ScrollTracker) target;
                // Integer.MIN_VALUE marks the offset as unknown. The first scroll after that
                // computes the offset from the RecyclerView instead of adding dy.
                if(tracker.scrollOffset == Integer.MIN_VALUE) {
                    RecyclerView recyclerView = tracker.recyclerView;
                    // When the first child on screen is adapter position 0, the computed offset is
                    // used as is. Otherwise headerOffset is added to it.
                    if(recyclerView.getChildAdapterPosition(
                                    recyclerView
                                            .getChildAt(0))
                            == 0) {
                        topOffset = 0;
                    } else {
                        topOffset = tracker.headerOffset;
                    }
                    tracker.scrollOffset = recyclerView.computeVerticalScrollOffset() + topOffset;
                } else {
                    // Once known, the offset is kept by summing dy, so it is not recomputed on
                    // each event.
                    tracker.scrollOffset += dy;
                }
                // The view moves up by the offset but stops at minTranslation, which is negative.
                // For example, with minTranslation -200, an offset of 120 puts it at -120, while
                // an offset of 300 leaves it at -200.
                translation = -tracker.scrollOffset;
                DataLoader loader = tracker.dataLoader;
                ViewTransformCompat.impl.setTranslationY(
                        (View) loader.view,
                        Math.max(((float) translation), loader.minTranslation));
                // Progress is translation over minTranslation, limited to 0 to 1. An offset of 120
                // with minTranslation -200 gives 0.6, and any offset of 200 or more gives 1.
                float ratio = ((float) translation) / loader.minTranslation;
                boolean skip = true;
                float progress = Math.max(0.0f, Math.min(ratio, 1.0f));
                // Effects run only when the loader is enabled, but the translation above is
                // applied either way.
                if(loader.enabled) {
                    skip = false;
                }
                if(!skip) {
                    ResultList resultList = (ResultList)
                            loader.resultList;
                    // The translation is read back after being set, so it reflects the limit.
                    // Effect kinds 5 and 6 use it.
                    float translationY =
                            ViewTransformCompat.impl.getTranslationY(
                                    (View) loader.view);
                    // Effects are recomputed only when progress changes. Once progress stays at 1,
                    // further scrolling past the limit does no effect work.
                    if(resultList.progress != progress) {
                        resultList.progress = progress;
                        Iterator it =
                                ((HashSet) resultList.effects).iterator();
                        while(it.hasNext()) {
                            ScrollEffect effect = (ScrollEffect) it.next();
                            TimeInterpolator timeInterpolator =
                                    effect.interpolator;
                            // An effect with no interpolator uses progress as is. Otherwise its
                            // interpolator reshapes the value.
                            float interpolation =
                                    timeInterpolator == null ? progress
                                            : timeInterpolator
                                                    .getInterpolation(
                                                            progress);
                            switch(
                                    WordChecker
                                            .ordinal(
                                                    effect.kind)) {
                                // Kinds 0 to 4 set a property to start plus range times
                                // interpolation. For example, start 1 and range -0.5 at
                                // interpolation 0.6 give a scale of 0.7.
                                case 0:
                                    ViewTransformCompat.impl.setScaleX(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    break;
                                case 1:
                                    ViewTransformCompat.impl.setScaleY(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    break;
                                // Kind 2 applies the same value to both axes.
                                case 2:
                                    ViewTransformCompat.impl.setScaleX(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    ViewTransformCompat.impl.setScaleY(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    break;
                                case 3:
                                    ViewTransformCompat.impl.setAlpha(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    break;
                                case 4:
                                    ViewTransformCompat.impl.setTranslationX(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation));
                                    break;
                                // The moved view's translation is subtracted. Start 0, range 50,
                                // interpolation 0.6 and a view translation of -120 give 30 -
                                // (-120) = 150.
                                case 5:
                                    ViewTransformCompat.impl.setTranslationY(
                                            effect.view,
                                            effect.start
                                                    + (effect.range
                                                            * interpolation)
                                                    - translationY);
                                    break;
                                // Kind 6 ignores start and interpolation and follows the moved
                                // view's translation times range. Range 0.5 with a translation of
                                // -120 gives -60.
                                case 6:
                                    ViewTransformCompat.impl.setTranslationY(
                                            effect.view,
                                            effect.range * translationY);
                                    break;
                            }
                        }
                    }
                }
                return;
            case 3:
                // Follows the same hide and show rule as type 0, with the threshold taken from the
                // fragment.
                if(Math.abs(dy) > ((QuickReturnFragment) target).scrollThreshold) {
                    if(dy > 0) {
                        ((QuickReturnFragment) target).fab.hide(true);
                    } else {
                        ((QuickReturnFragment)
                                        target)
                                .fab
                                .show(true);
                    }
                }
                return;
            default:
                // Works like type 0, but the floating view is also hidden on scrolls toward the
                // end.
                if(Math.abs(dy) > ((HomeFragment) target).scrollThreshold) {
                    if(dy > 0) {
                        ((HomeFragment) target).fab.hide(true);
                        if(((HomeFragment) target).floatingView != null) {
                            ((HomeFragment) target).floatingView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ((HomeFragment) target).fab.show(true);
                        if(((HomeFragment) target).floatingView != null) {
                            // On a scroll back, the floating view stays as it is when the first
                            // adapter item has type 1000 or more. It becomes visible when the
                            // adapter or its items are null or empty, or when that type is below
                            // 1000.
                            if(!(((HomeFragment) target).adapter == null || ((HomeFragment) target).adapter.items == null || ((HomeFragment) target).adapter.items.size() == 0) && ((TypedItem)
                                                    ((HomeFragment)
                                                                    target)
                                                            .adapter
                                                            .items
                                                            .get(
                                                                    0))
                                            .type
                                    >= 1000) {
                                return;
                            } else {
                                ((HomeFragment)
                                                target)
                                        .floatingView
                                        .setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
        }
    }
}
