package adclient;

import com.google.android.gms.internal.ads.rk;

/** Stand-in for the Google Mobile Ads no-op initializer; it completes with no adapters. */
public class InitializationStub {
    public rk listener;
}
