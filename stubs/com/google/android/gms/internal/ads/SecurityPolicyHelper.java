package com.google.android.gms.internal.ads;

import android.security.NetworkSecurityPolicy;

/** Stand-in for the Google Mobile Ads cleartext-policy check; it records nothing. */
public final class SecurityPolicyHelper {
    public static void apply(NetworkSecurityPolicy policy) {
    }
}
