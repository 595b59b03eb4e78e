// Stand-in for Google Mobile Ads' AdLoader (R8-renamed h3.d): a = context, b = the loader service.
package h3;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

public class d_2 {
    public Context a;
    public Service b = new Service();

    /** The ad-loader service: d1(request) loads nothing. */
    public static class Service {
        public void d1(zzl request) throws android.os.RemoteException {
        }
    }
}
