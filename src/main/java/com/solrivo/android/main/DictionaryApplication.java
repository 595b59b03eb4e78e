package com.solrivo.android.main;

import android.app.Application;
import android.content.Context;

import app.dictionary.popup.ForegroundTracker;

/**
 * The application: keeps the static application context that the screens and tasks read, and
 * registers the tracker that tells the service component when the app is in the foreground.
 */
public class DictionaryApplication extends Application {
    public static Context context;
    public static ForegroundTracker foregroundTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        foregroundTracker = new ForegroundTracker();
        registerActivityLifecycleCallbacks(foregroundTracker);
    }
}
