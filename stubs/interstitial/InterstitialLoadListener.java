// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (as the SDK-internal loader takes it).
package interstitial;

public abstract class InterstitialLoadListener extends ads.AdLoadCallback {
}
