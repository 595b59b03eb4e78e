// Stand-in for a Google Mobile Ads internal error listener (R8-renamed n7): c(error).
package com.google.android.gms.internal.ads;

public interface n7_2 {
    void c(o7_2 error);
}
