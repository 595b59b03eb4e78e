// Stand-in for Google Mobile Ads' internal flag group (jg): j.p() = the flag value (off).
package com.google.android.gms.internal.ads;

public final class jg {
    /** A flag: p() = its value. */
    public static final class Flag {
        public Object p() {
            return Boolean.FALSE;
        }
    }

    public static final Flag j = new Flag();
}
