// Stand-in for Google Mobile Ads' AdView: the banner ad view; everything is in BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
