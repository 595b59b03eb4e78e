package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads feature flags; every flag is off. */
public final class AdFlags {
    public static final Flag ENABLED = new Flag();

    public static final class Flag {
        public Object get() {
            return Boolean.FALSE;
        }
    }
}
