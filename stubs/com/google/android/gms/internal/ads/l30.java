// Stand-in for a Google Mobile Ads internal event sink (l30): zzq(event) queues an event.
package com.google.android.gms.internal.ads;

public class l30 {
    public void zzq(Object event) {
    }
}
