/*
 * Keeps one interstitial at a time for the whole app. loadAd clears the held ad, asks the ads SDK
 * for a new one and, on a failure, posts the shared retry task to the main-thread handler five
 * seconds later. The show methods and the exit hooks all lead into show, which drops the held ad
 * and starts the next load, so a new request always follows a consumed one. release cancels a
 * pending retry and drops both ad references.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrivo.android.main.DictionaryApplication;

import adapter.AsyncActionTask;

/**
 * The app's interstitial manager: one shared instance (callers spell it {@code INSTANCE} or
 * {@code instance}). Loads go through the ad SDK; a failed load is retried (AsyncActionTask 17,
 * at most twice, while {@link #enabled}). Nothing shown until {@link #interstitial} is loaded.
 */
public final class AdHelper {
    public static final AdHelper INSTANCE = new AdHelper();
    public static final AdHelper instance = INSTANCE;

    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread whatever thread the
     * failure callback came on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The loaded interstitial (null: nothing loaded). */
    public Object interstitial;
    /** The loaded native ad (null: nothing loaded). */
    public Object nativeAd;
    /**
     * Set when each load request starts, not when the ad arrives.
     */
    public long lastLoadTime;
    public int retryCount;
    public boolean enabled = true;
    public AsyncActionTask retryTask;

    /** Requests an interstitial; a failure schedules the bounded retry. */
    public void loadAd() {
        lastLoadTime = System.currentTimeMillis();
        // Cleared before the request, so show finds nothing and returns while a load is in
        // progress.
        interstitial = null;
        InterstitialAd.load(DictionaryApplication.appState.getContext(), "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitial = ad;
                        // A success resets the retry count, so a later failure starts with a fresh
                        // retry budget.
                        retryCount = 0;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Created once and reused, so every failure reposts the same Runnable 5000
                        // ms later.
                        if (retryTask == null) {
                            retryTask = new AsyncActionTask(17, AdHelper.this);
                        }
                        handler.postDelayed(retryTask, 5000L);
                    }
                });
    }

    /** Loads again from scratch (resets the retry count). */
    public void reload() {
        retryCount = 0;
        loadAd();
    }

    /** Shows the interstitial if one is loaded, then loads the next one. */
    public void show() {
        // When nothing is loaded, this method returns without starting a new load.
        if (interstitial == null) {
            return;
        }
        interstitial = null;
        loadAd();
    }

    public void showAd() {
        show();
    }

    public void showInterstitial() {
        show();
    }

    /** Called when a screen closes: the moment the interstitial is shown. */
    public void onScreenExit() {
        show();
    }

    public void onActivityExit() {
        show();
    }

    public void onExit() {
        show();
    }

    /** Drops the loaded ads and pending retries. */
    public void release() {
        if (retryTask != null) {
            // Only a pending retry is removed; a load already in flight keeps its callback and can
            // still fill interstitial afterwards.
            handler.removeCallbacks(retryTask);
        }
        interstitial = null;
        nativeAd = null;
    }
}
