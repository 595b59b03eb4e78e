// Stand-in for GMS common's Base64Utils: encode = standard Base64.
package com.google.android.gms.common.util;

import android.util.Base64;

public final class Base64Utils {
    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
