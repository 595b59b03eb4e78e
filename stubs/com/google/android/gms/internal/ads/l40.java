// Stand-in for a Google Mobile Ads internal event sink (l40).
package com.google.android.gms.internal.ads;

public class l40 extends l30 {
}
