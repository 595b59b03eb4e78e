package com.google.android.gms.internal.ads;

/** Stand-in for a Google Mobile Ads preloaded ad response. */
public class AdResponse {
}
