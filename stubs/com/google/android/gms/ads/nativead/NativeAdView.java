// Stand-in for Google Mobile Ads' NativeAdView: the frame that holds a native ad's asset views.
// Obfuscated members as the app calls them: e = register an asset view under its asset id
// ("3001" headline ... "3009" star rating), a = setMediaView, b = setNativeAd.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    public final Map<String, View> assetViews = new HashMap<>();
    public MediaView mediaView;
    public Object nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the reference, unlike the SDK, which also registers it as an asset of the ad.
     */
    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void e(View view, String assetId) {
        assetViews.put(assetId, view);
    }

    public void a(MediaView view) {
        setMediaView(view);
    }

    public void b(Object ad) {
        nativeAd = ad;
    }
}
