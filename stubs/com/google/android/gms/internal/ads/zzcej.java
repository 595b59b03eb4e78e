// Stand-in for Google Mobile Ads' ad web view (zzcej): zzaa() = a notification to it.
package com.google.android.gms.internal.ads;

public class zzcej {
    public void zzaa() {
    }
}
