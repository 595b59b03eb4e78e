// Stand-in for a Google Mobile Ads internal owner (do0): t = its reporter holder.
package com.google.android.gms.internal.ads;

public class do0 {
    public Object t;
}
