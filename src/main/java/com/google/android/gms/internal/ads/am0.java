package com.google.android.gms.internal.ads;

import android.content.Context;

/** The app's small helpers that R8 placed in this class (outlined code). */
public final class am0 {

    /** A dimension resource in pixels, multiplied by the chosen text scale. */
    public static float d(Context context, int dimenRes, float scale) {
        return context.getResources().getDimension(dimenRes) * scale;
    }
}
