/*
 * Plain holder of a set of effects, with no duplicates, and a progress that starts at -1, outside
 * 0..1, so it never equals a real progress.
 */
package effects;

import java.util.HashSet;

/** The effects applied to a collapsing header and the last progress they were applied at. */
public final class ResultList {
    public final HashSet<ScrollEffect> effects = new HashSet<>();
    public float progress = -1f;
}
