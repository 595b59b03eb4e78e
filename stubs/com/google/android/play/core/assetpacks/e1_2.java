// Stand-in for one of Play Core's extraction task types (R8-renamed e1_2).
package com.google.android.play.core.assetpacks;

public class e1_2 extends com.google.android.gms.internal.ads.k11 {
}
