// Stand-in for Play Core's AssetPackManagerFactory (obfuscated b_2): d(Context) = getInstance(Context).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class b_2 {
    private static w1 instance;

    /** The one asset-pack manager of the process. */
    public static synchronized w1 d(Context context) {
        if (instance == null) {
            instance = new w1(context.getApplicationContext());
        }
        return instance;
    }
}
