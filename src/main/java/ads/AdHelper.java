package ads;

import android.os.Handler;
import android.os.Looper;

import adapter.AsyncActionTask;

/**
 * The app's interstitial manager: one shared instance (callers spell it {@code INSTANCE} or
 * {@code instance}). Loads go through the ad SDK stand-in, which never fills, so {@link #interstitial}
 * and {@link #nativeAd} stay null and every "show" call does nothing.
 */
public final class AdHelper {
    public static final AdHelper INSTANCE = new AdHelper();
    public static final AdHelper instance = INSTANCE;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The loaded interstitial (null: nothing loaded). */
    public Object interstitial;
    /** The loaded native ad (null: nothing loaded). */
    public Object nativeAd;
    public long lastLoadTime;
    public int retryCount;
    public boolean enabled = true;
    public AsyncActionTask retryTask;

    /** Requests an interstitial; the ad stand-in answers no fill, so nothing is kept. */
    public void loadAd() {
        lastLoadTime = System.currentTimeMillis();
        interstitial = null;
    }

    /** Loads again from scratch (resets the retry count). */
    public void reload() {
        retryCount = 0;
        loadAd();
    }

    /** Shows the interstitial if one is loaded, then loads the next one. */
    public void show() {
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
            handler.removeCallbacks(retryTask);
        }
        interstitial = null;
        nativeAd = null;
    }
}
