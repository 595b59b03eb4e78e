/*
 * Holds one DBhandlerActivity reference in a final field that the constructor sets once.
 */
package com.solrivo.android.main.activity;

public final class ActivityHolder {
    public final DBhandlerActivity activity;

    public ActivityHolder(DBhandlerActivity dBhandlerActivity) {
        activity = dBhandlerActivity;
    }
}
