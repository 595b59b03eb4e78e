// Stand-in for Play Core's SplitInstallErrorCode tables (R8-renamed c6.a): a = descriptions, b = anchors.
package c6;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public static final Map a = new HashMap();
    public static final Map b = new HashMap();

    static {
        // Only three codes are listed; Play Core's table also covers the others, such as -1
        // ACTIVE_SESSIONS_LIMIT_EXCEEDED.
        a.put(-2, "A requested module is not available (to this user/device, for the installed apk).");
        b.put(-2, "MODULE_UNAVAILABLE");
        a.put(-6, "Network error: unable to obtain split details.");
        b.put(-6, "NETWORK_ERROR");
        a.put(-100, "Unknown error processing split install.");
        b.put(-100, "INTERNAL_ERROR");
    }
}
