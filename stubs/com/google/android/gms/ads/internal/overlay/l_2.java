// Stand-in for Google Mobile Ads' R8-renamed class internal.overlay.l_2, used by the app as the
// holder of its banner: field e holds the AdView. In the SDK it is also the LMD overlay state:
// a = session id, b = open flag, c = state, c(event, params) = notify listeners.
package com.google.android.gms.ads.internal.overlay;

import java.util.HashMap;

public class l_2 {

    public Object e;
    public String a;
    public boolean b;
    public Object c;

    /** Sends an overlay event to the ad's listeners (none here). */
    public void c(String event, HashMap params) {
    }
}
