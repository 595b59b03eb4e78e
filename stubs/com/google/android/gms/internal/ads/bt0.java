// Stand-in for a Google Mobile Ads internal marker interface (bt0).
package com.google.android.gms.internal.ads;

public interface bt0 {
}
