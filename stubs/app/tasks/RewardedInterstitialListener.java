// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback.
package app.tasks;

public abstract class RewardedInterstitialListener extends ads.AdLoadCallback {
}
