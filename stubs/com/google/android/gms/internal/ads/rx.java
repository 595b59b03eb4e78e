// Stand-in for Google Mobile Ads' attribution reporter holder (rx): a = context, h/i = reporters.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class rx {
    public Context a;
    public zzbtq h;
    public zzbtq i;
}
