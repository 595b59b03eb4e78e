package com.google.android.gms.common.util;

import android.os.Build;

/** Stand-in for the GMS platform-version checks. */
public final class PlatformVersion {
    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
