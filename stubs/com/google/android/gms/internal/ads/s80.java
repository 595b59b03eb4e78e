// Stand-in for Google Mobile Ads' JavaScript session message handler (s80): d = the session service.
package com.google.android.gms.internal.ads;

public class s80 {
    public Object d;
}
