/*
 * A fixed lookup table in which entry i holds i + 1, so index 0 maps to 1 and index 3 to 4.
 */
package menu;

/**
 * R8 switch map for the fan-menu hit kinds: cases[WordChecker.ordinal(kind)] is the case label, and
 * labels equal the kinds (1 centre, 2 ring, 3 items area, 4 outside).
 */
public final class SegmentSwitchMap {
    public static final int[] cases = {1, 2, 3, 4};

    private SegmentSwitchMap() {
    }
}
