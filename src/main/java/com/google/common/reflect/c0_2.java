/*
 * An immutable holder built for each module install request, so a single listener can reach both
 * the requesting screen and its callback.
 */
package com.google.common.reflect;

/**
 * The app's pairing (R8-merged under this name) of the screen that asked for a feature-module
 * install (t, a DBhandlerActivity) with what runs once it is installed (d, its ResultCallback);
 * DialogStateListener reads both when the install reports state 5 (installed).
 */
public final class c0_2 {
    public final Object t;
    public final Object d;

    public c0_2(Object t, Object d) {
        this.t = t;
        this.d = d;
    }
}
