/*
 * Keeps one banner at a time in a container. load() builds a fresh AdView, forwards its loaded,
 * failed and opened events to callback, swaps it into the container and requests an ad. The
 * previous AdView sits in adHolder and is destroyed before the new one replaces it. activity,
 * container, adUnitId and callback are public fields that must be set before load().
 */
package w7;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.overlay.l_2;

import ads.AdLoadListener;

/**
 * The banner loader of one screen: builds an AdView into the container and reports the result to
 * callback, which shows the container on a load, or hides it and schedules a bounded retry
 * (pendingRunnable on handler, counted by retryCount, allowed once loadFailed is set) on a failure.
 */
public class DownloadCallback {

    public int retryCount;
    /** Set by the callback after a failed load; a retry runs only while it is set. */
    public boolean loadFailed;
    public ViewGroup container;
    public Activity activity;
    public String adUnitId;
    public Handler handler;
    public AdLoadListener callback;
    public Runnable pendingRunnable;
    /** Holds the current AdView in its field e. */
    public l_2 adHolder;

    /** Hides and empties the banner container. */
    public void hide() {
        container.removeAllViews();
        // GONE takes the container out of layout, not just out of view.
        container.setVisibility(View.GONE);
    }

    /** Replaces the container's ad with a new AdView and loads it; the result goes to callback. */
    public void load() {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFailed();
            }

            @Override
            public void onAdOpened() {
                callback.onAdOpened();
            }
        });
        // The holder is created on the first load; later loads destroy the old AdView first,
        // releasing it before the new one takes its place.
        if (adHolder == null) {
            adHolder = new l_2();
        } else if (adHolder.e != null) {
            ((AdView) adHolder.e).destroy();
        }
        adHolder.e = adView;
        // Old views are cleared before the new one is added, so the container holds only the
        // current banner.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
