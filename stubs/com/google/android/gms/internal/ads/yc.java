// Stand-in for Google Mobile Ads' cache result (yc): the stream and the entry attributes.
package com.google.android.gms.internal.ads;

import java.io.InputStream;

public class yc {
    public final InputStream stream;

    public yc(InputStream stream, Object a, Object b, Object c, Object d) {
        this.stream = stream;
    }
}
