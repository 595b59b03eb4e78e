// Stand-in for Google Mobile Ads' hash helper (R8-renamed r3.c): a(text, algorithm) = hex digest, or null.
package r3;

import java.security.MessageDigest;

public final class c_2 {
    public static String a(String text, String algorithm) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
