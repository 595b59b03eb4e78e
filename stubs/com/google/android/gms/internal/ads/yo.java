// Stand-in for Google Mobile Ads' generator lookup (yo): a(context) = none available here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yo {
    public static pr a(Context context) {
        return null;
    }
}
