// Stand-in for Play Core's extraction task type (R8-renamed p1): b = pack name, d = session, e = code.
package com.google.android.play.core.assetpacks;

public class p1 extends com.google.android.gms.internal.ads.k11 {
    public Object b;
    public int d;
    public int e;
}
