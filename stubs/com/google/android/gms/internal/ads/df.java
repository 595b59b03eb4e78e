// Stand-in for Google Mobile Ads' internal flag (df): its default value.
package com.google.android.gms.internal.ads;

public class df {
    public final Object defaultValue;

    public df(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** A flag store: zza(flag) = its value (the default here). */
    public static class Reader {
        public Object zza(df flag) {
            return flag.defaultValue;
        }
    }
}
