// Stand-in for Google Mobile Ads' AdListener: ad lifecycle callbacks, all empty by default.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdClosed and onAdImpression callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }
}
