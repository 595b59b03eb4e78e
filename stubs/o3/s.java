// Stand-in for Google Mobile Ads' client settings (R8-renamed o3.s): d.c = the flag reader.
package o3;

import com.google.android.gms.internal.ads.df;

public final class s {
    public static final s d = new s();
    public final df.Reader c = new df.Reader();
}
