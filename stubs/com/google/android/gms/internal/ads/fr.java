// Stand-in for Google Mobile Ads' JavaScript session service (fr): t = sessions by id, u = value.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class fr {
    public Object t = new HashMap();
    public Object u;

    /** Starts a session for the id. */
    public static void z(fr service, String sessionId) {
    }
}
