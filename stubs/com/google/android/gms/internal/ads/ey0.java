// Stand-in for Google Mobile Ads' internal future callback interface (ey0).
package com.google.android.gms.internal.ads;

public interface ey0 {
    void d(Throwable t);

    void zzb(Object result);
}
