// Stand-in for a Google Mobile Ads / ML Kit internal record (ai1) with four untyped slots.
package com.google.android.gms.internal.ads;

public class ai1 {
    public Object c;
    public Object d;
    public Object q;
    public Object t;
}
