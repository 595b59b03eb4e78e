// Stand-in for Google Mobile Ads' native ad image (R8 name d50): q = the image's Drawable.
package com.google.android.gms.internal.ads;

public class d50 {
    public Object q;
}
