// Stand-in for Google Mobile Ads' cache connection (vc): c = the connection lock.
package com.google.android.gms.internal.ads;

public class vc {
    public Object c = new Object();
}
