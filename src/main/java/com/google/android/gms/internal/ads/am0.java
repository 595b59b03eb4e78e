/*
 * Stateless static helpers, callable in any order. Two look up a resource and either scale it or
 * apply it to a Paint. One computes a text baseline, one inserts into a settings search index, and
 * one names ad format numbers.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Paint;
import app.dictionary.IntSpan;
import java.util.HashMap;

/** The app's small helpers that R8 placed in this class (outlined code). */
public final class am0 {

    /** A dimension resource in pixels, multiplied by the chosen text scale. */
    public static float d(Context context, int dimenRes, float scale) {
        return context.getResources().getDimension(dimenRes) * scale;
    }

    /** Sets the paint's colour from a colour resource. */
    public static void t(Context context, int colorRes, Paint paint) {
        paint.setColor(context.getResources().getColor(colorRes));
    }

    /** The text baseline that centres a line with these font metrics on centerY. */
    public static float c(float ascent, float descent, float divisor, int centerY) {
        // Example with divisor 2, centerY 100, ascent -30 and descent 10: the result is 100 -
        // (-20)/2 = 110. Ascent is negative, so the baseline lands below the centre.
        return centerY - (ascent + descent) / divisor;
    }

    /** Indexes a searchable setting: its label maps to (row position, settings tab). */
    public static void s(int start, int tab, HashMap map, String label) {
        map.put(label, new IntSpan(start, tab));
    }

    /** Name of an unboxed AdFormat value (R8 numbers the enum constants from 1). */
    public static String y(int format) {
        switch (format) {
            case 1: return "BANNER";
            case 2: return "INTERSTITIAL";
            case 3: return "REWARDED";
            case 4: return "REWARDED_INTERSTITIAL";
            case 5: return "NATIVE";
            case 6: return "APP_OPEN_AD";
            // Any number outside 1 to 6, including 0, yields the four-letter string "null", not a
            // null reference.
            default: return "null";
        }
    }
}
