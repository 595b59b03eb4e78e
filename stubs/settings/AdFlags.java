// Stand-in for Google Mobile Ads' client flags (R8-renamed): instance.reader.zza(flag).
package settings;

import com.google.android.gms.internal.ads.df;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();
    public final df.Reader reader = new df.Reader();
}
