// Stand-in for Google Mobile Ads' AppOpenAdLoadCallback (db0).
package com.google.android.gms.internal.ads;

public abstract class db0 extends ads.AdLoadCallback {
}
