// Stand-in for Google Mobile Ads' client settings (R8-renamed): instance.flags.zza(flag).
package adsclient;

import com.google.android.gms.internal.ads.df;

public final class AdsClientSettings {
    public static final AdsClientSettings instance = new AdsClientSettings();
    public final df.Reader flags = new df.Reader();
}
