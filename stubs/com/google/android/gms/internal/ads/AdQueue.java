package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for the Google Mobile Ads preload queue. */
public class AdQueue {
    public final Deque<QueueEntry> entries = new ArrayDeque<>();
}
