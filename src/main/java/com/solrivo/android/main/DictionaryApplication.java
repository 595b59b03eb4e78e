/*
 * onCreate fills the static fields before any activity starts, so other code can read context and
 * appState without holding an Application reference. The ads answer is the inverse of the purchase
 * answer, which comes from DictionaryUtils.shouldHideAds.
 */
package com.solrivo.android.main;

import android.app.Application;
import android.content.Context;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.popup.ForegroundTracker;

/**
 * The application: keeps the static application context that the screens and tasks read, registers
 * the tracker that tells the service component when the app is in the foreground, and answers the
 * app-wide state questions (ads allowed, purchased, clipboard popup suppressed).
 */
public class DictionaryApplication extends Application {
    public static Context context;
    public static ForegroundTracker foregroundTracker;
    public static DictionaryApplication appState;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appState = this;
        foregroundTracker = new ForegroundTracker();
        // Registering here, before any activity exists, lets the tracker see the lifecycle of
        // every activity from the first one.
        registerActivityLifecycleCallbacks(foregroundTracker);
    }

    public Context getContext() {
        return context;
    }

    public boolean isPurchased() {
        return DictionaryUtils.shouldHideAds(context);
    }

    public boolean canShowAds() {
        return !isPurchased();
    }

    /** The clipboard popup stays away while one of the app's own screens is in front. */
    public boolean isSuppressed() {
        return foregroundTracker.activityCount > 0;
    }
}
