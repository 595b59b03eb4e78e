// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: told how an interstitial load ended.
package ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
