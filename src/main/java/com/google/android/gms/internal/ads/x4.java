package com.google.android.gms.internal.ads;

/**
 * The app's fan-menu hit result (R8 placed it under this name; not a Google class), built by
 * ArcIndicatorView.hitTest.
 */
public final class x4 {
    /** Where the touch is: 1 centre, 2 on the segment ring, 3 items area, 4 outside. */
    public int a;
    /** The ring segment, when a is 2. */
    public int b;
    /** The touch angle in degrees from the menu corner. */
    public float c;
}
