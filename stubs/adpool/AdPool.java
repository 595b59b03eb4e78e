package adpool;

import com.google.android.gms.internal.ads.AdQueue;

/** Stand-in for the Google Mobile Ads preload pool. */
public class AdPool {
    public final AdQueue queue = new AdQueue();
}
