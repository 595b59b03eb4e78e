// Stand-in for Google Mobile Ads' internal flag table (gf): a(context) initialises it; all flags off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class gf {
    public static final df ha = new df(Boolean.FALSE);
    public static final df q9 = new df(Boolean.FALSE);
    public static final df ya = new df(Boolean.FALSE);

    public static void a(Context context) {
    }
}
