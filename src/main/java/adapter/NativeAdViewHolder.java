/*
 * Holder for a native ad row: it finds the NativeAdView, registers the media view through
 * setMediaView, and passes each of the eight other asset views (headline, body, call to action,
 * icon, price, stars, store and advertiser) to the ad view's e method together with a fixed string
 * code. All lookups and registrations run once, when the holder is created, not on each bind.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdViewHolder(View view) {
        super(view);
        NativeAdView nativeAdView = (NativeAdView)view.findViewById(R.id.ad_view);
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_headline), "3001");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_body), "3004");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_call_to_action), "3002");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_icon), "3003");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_price), "3007");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_stars), "3009");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_store), "3006");
        nativeAdView.e(nativeAdView.findViewById(R.id.ad_advertiser), "3005");
    }
}
