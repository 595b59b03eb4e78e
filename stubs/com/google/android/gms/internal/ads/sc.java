// Stand-in for Google Mobile Ads' cache service proxy (sc).
package com.google.android.gms.internal.ads;

public class sc extends ipc.BinderProxy {
}
