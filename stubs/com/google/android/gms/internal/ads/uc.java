// Stand-in for Google Mobile Ads' cache entry stream (uc).
package com.google.android.gms.internal.ads;

import java.io.ByteArrayInputStream;
import java.io.PushbackInputStream;

public class uc extends PushbackInputStream {
    public uc(vc cache, Object data) {
        super(new ByteArrayInputStream(new byte[0]));
    }
}
