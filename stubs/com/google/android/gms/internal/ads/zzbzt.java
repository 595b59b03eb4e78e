// Stand-in for Google Mobile Ads' settable future (zzbzt): zzc = set, zzd = setException.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

public class zzbzt extends AbstractFuture<Object> {
    public boolean zzc(Object value) {
        return set(value);
    }

    public boolean zzd(Throwable error) {
        return setException(error);
    }
}
