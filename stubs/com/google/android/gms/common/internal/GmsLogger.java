// Stand-in for GMS common's GmsLogger: w(tag, message) logs a warning.
package com.google.android.gms.common.internal;

import android.util.Log;

public class GmsLogger {
    public final String tag;

    public GmsLogger(String tag) {
        this.tag = tag;
    }

    public void w(String tag, String message) {
        Log.w(this.tag, tag + ": " + message);
    }
}
