// Stand-in for Play Core's extraction task base (R8-renamed into gms.internal.ads.k11): a = session id.
package com.google.android.gms.internal.ads;

public class k11 {
    public int a;
}
