// Stand-in for Google Mobile Ads' R8-renamed class internal.overlay.l_2, used by the app as the
// holder of its banner: field e holds the AdView.
package com.google.android.gms.ads.internal.overlay;

public class l_2 {

    public Object e;
}
