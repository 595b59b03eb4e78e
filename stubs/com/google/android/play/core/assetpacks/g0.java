// Stand-in for one of Play Core's extraction task types (R8-renamed g0).
package com.google.android.play.core.assetpacks;

public class g0 extends com.google.android.gms.internal.ads.k11 {
}
