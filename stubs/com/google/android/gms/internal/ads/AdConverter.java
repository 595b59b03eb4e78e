package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads response-to-queue-entry converter. */
public final class AdConverter {
    public static QueueEntry convert(AdResponse response) {
        return new QueueEntry(response);
    }
}
