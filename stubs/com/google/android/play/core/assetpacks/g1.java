// Stand-in for Play Core's extraction task type (R8-renamed g1): b = pack name, c = session, d = code.
package com.google.android.play.core.assetpacks;

public class g1 extends com.google.android.gms.internal.ads.k11 {
    public Object b;
    public int c;
    public int d;
}
