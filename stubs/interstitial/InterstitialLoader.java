// Stand-in for Google Mobile Ads' InterstitialAd.load: loads nothing and reports no fill.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import ads.AdLoadCallback;
import request.LoadRequest;

public final class InterstitialLoader {

    /** Like the real load, answers later on the main thread: always onAdFailedToLoad (no fill). */
    public static void load(Context context, String adUnitId, LoadRequest request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Null context, ad unit or request is not rejected; the SDK's load checks each for
                // null.
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
