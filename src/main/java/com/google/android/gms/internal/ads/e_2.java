/*
 * A plain immutable holder of two millisecond bounds; both fields are final and set only by the
 * constructor.
 */
package com.google.android.gms.internal.ads;

/**
 * A time range in epoch milliseconds, from {@code a} to {@code b} inclusive. It is the app's own
 * pair (returned by DictionaryUtils.getDateRange), not a Google Mobile Ads class.
 */
public final class e_2 {
    public final long a;
    public final long b;

    public e_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
