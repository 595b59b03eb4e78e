// Stand-in for Google Mobile Ads' AdMob mediation adapter: only its class name is used (the key of its network extras).
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the SDK's working mediation adapter.
 */
public final class AdMobAdapter {
}
