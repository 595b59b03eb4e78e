/*
 * Base activity that builds a banner ad helper and ties its ad view to the activity lifecycle.
 * loadBanner creates a DownloadCallback bound to the templateContainer view, then either hides it
 * when ads are suppressed or wires it up and loads it. onPause and onResume pause and resume the
 * ad view kept in adHolder. onDestroy cancels queued handler work and destroys that view. The
 * container lookup only finds a view once the content view containing templateContainer has been
 * set.
 */
package com.solrivo.android.main.ads.admob;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.CallbackAdapter;

import w7.DownloadCallback;

public class BannerAppCompatActivity extends AppCompatActivity {

    public DownloadCallback bannerAd;

    public final void loadBanner(String unitId) {
        ViewGroup container = findViewById(R.id.templateContainer);
        // Retry count and failure flag start cleared, and the container is set before the branch
        // so hide() and load() can both use it.
        DownloadCallback ad = new DownloadCallback(); ad.retryCount = 0; ad.loadFailed = false; ad.container = container;

        if (DictionaryUtils.shouldHideAds(this)) {
            ad.hide();
        }
        else {
            ad.activity = this;
            ad.adUnitId = unitId;
            // A main-looper handler means anything posted through it runs on the UI thread.
            ad.handler = new Handler(Looper.getMainLooper());
            ad.callback = new CallbackAdapter(ad);
            ad.load();
        }
        // Stored in both branches, so the lifecycle methods below see the helper even when ads
        // were hidden; they null-check the holder and view before touching them.
        bannerAd = ad;
    }

    @Override
    public void onDestroy() {
        DownloadCallback ad = this.bannerAd;
        if (ad != null) {
            try {
                // Removing the pending runnable first stops queued work from running after the
                // activity is gone; any exception is logged and teardown continues.
                ad.handler.removeCallbacks(ad.pendingRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ad.handler = null;
            ad.pendingRunnable = null;
            com.google.android.gms.ads.internal.overlay.l_2 holder = ad.adHolder;
            if (holder != null) {
                try {
                    BaseAdView adView = (AdView) holder.e;
                    if (adView != null) {
                        adView.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ad.adHolder = null;
            }
        }
        // The ad view is destroyed before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DownloadCallback ad = this.bannerAd;
        if (ad != null) {
            com.google.android.gms.ads.internal.overlay.l_2 holder = ad.adHolder;
            if (holder != null) {
                BaseAdView adView = (AdView) holder.e;
                if (adView != null) {
                    adView.pause();
                }
            }
        }
        // Pause happens before super.onPause, while resume below happens after super.onResume,
        // mirroring each other.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadCallback ad = this.bannerAd;
        if (ad != null) {
            com.google.android.gms.ads.internal.overlay.l_2 holder = ad.adHolder;
            if (holder != null) {
                BaseAdView adView = (AdView) holder.e;
                if (adView != null) {
                    adView.resume();
                }
            }
        }
    }
}
