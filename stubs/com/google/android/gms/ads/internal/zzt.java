// Stand-in for Google Mobile Ads' internal com.google.android.gms.ads.internal.zzt (the ad view's
// touch relay). No ad view exists in this build, so there is never a delegate to pass touches to.
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;

public final class zzt {
    /** The touch delegate of an ad view: none here. */
    public static Delegate zzf(zzt ad) {
        return null;
    }

    public static final class Delegate {
        public final Sink b = new Sink();
    }

    public static final class Sink {
        public void f(MotionEvent event) {
        }
    }
}
