package com.google.android.gms.internal.ads;

/** Stand-in for an entry of the Google Mobile Ads preload queue. */
public class QueueEntry {
    public final AdResponse response;

    public QueueEntry(AdResponse response) {
        this.response = response;
    }
}
