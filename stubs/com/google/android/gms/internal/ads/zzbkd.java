// Stand-in for a Google Mobile Ads internal request future (zzbkd): settable, built from a context and an event.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbkd extends zzbzt {
    public final Context context;
    public final ih0 event;

    public zzbkd(Context context, ih0 event) {
        this.context = context;
        this.event = event;
    }
}
