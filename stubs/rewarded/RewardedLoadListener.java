// Stand-in for Google Mobile Ads' RewardedAdLoadCallback.
package rewarded;

public abstract class RewardedLoadListener extends ads.AdLoadCallback {
}
