// Stand-in for Google Mobile Ads' AdOverlay (R8-renamed g): d = its activity, t = its web view.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

import com.google.android.gms.internal.ads.zzcej;

public class g_2 {
    public Activity d;
    public zzcej t;
}
