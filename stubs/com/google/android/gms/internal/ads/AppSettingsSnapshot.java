package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads cached app settings (JSON and its update time). */
public class AppSettingsSnapshot {
    public final String json;
    public final long lastUpdateMs;

    public AppSettingsSnapshot(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }
}
