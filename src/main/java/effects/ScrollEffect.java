/*
 * Mutable data holder with no logic of its own; its fields are filled in and read elsewhere.
 */
package effects;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * One effect of a collapsing header: as the header collapses (progress 0..1) the property picked by
 * {@code kind} (1-based: 1 scale X, 2 scale Y, 3 scale, 4 alpha, 5 translation X, 6 pinned
 * translation Y, 7 parallax) goes from {@code start} by {@code range}.
 */
public final class ScrollEffect {
    public int kind;
    public View view;
    public float start;
    public float range;
    public TimeInterpolator interpolator;
}
