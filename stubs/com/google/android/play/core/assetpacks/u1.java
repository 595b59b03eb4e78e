// Stand-in for one of Play Core's extraction task types (R8-renamed u1).
package com.google.android.play.core.assetpacks;

public class u1 extends com.google.android.gms.internal.ads.k11 {
}
