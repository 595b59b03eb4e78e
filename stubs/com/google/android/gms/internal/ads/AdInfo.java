package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads initialization info. */
public class AdInfo {
}
