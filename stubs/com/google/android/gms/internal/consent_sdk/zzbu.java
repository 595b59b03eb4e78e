// Stand-in for the UMP consent SDK's form web view (zzbu).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.webkit.WebView;

public class zzbu extends WebView {
    public zzbu(Context context) {
        super(context);
    }
}
