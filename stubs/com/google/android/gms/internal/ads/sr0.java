// Stand-in for a Google Mobile Ads internal marker interface (R8-renamed sr0).
package com.google.android.gms.internal.ads;

public interface sr0 {
}
