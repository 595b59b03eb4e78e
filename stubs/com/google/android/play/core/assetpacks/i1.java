// Stand-in for ML Kit's download log builder (R8-renamed into assetpacks.i1): status, codes, durations.
package com.google.android.play.core.assetpacks;

public class i1 {
    public Object q;
    public Object u;
    public Object v;
    public Object c;
    public long d;
    public long t;
}
