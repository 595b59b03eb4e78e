// Stand-in for Google Mobile Ads' overlay event (us0): a = code, b = session id.
package com.google.android.gms.internal.ads;

public class us0 {
    public int a;
    public String b;
}
