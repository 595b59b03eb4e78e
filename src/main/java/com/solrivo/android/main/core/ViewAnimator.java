/*
 * Exposes the shared view transform implementation through a static field.
 */
package com.solrivo.android.main.core;

/** Access to the view transform setters used by the sticky-header scroll effects. */
public final class ViewAnimator {
    /** The shared transform implementation (same as ViewTransformCompat.impl). */
    public static final ViewTransformImpl properties = ViewTransformCompat.impl;

    /**
     * Cannot be instantiated; only the static field is meant to be used.
     */
    private ViewAnimator() {
    }
}
