package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.AdInfo;

/** Stand-in for the Google Mobile Ads background initializer; it loads nothing. */
public final class AdsInitializer {
    public static void init(AdInfo info, Long startTicks) {
    }
}
