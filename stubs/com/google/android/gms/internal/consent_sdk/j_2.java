// Stand-in for the UMP consent SDK's cached evaluateJavascript support flag (R8-renamed j).
package com.google.android.gms.internal.consent_sdk;

public final class j_2 {
    public static Boolean a;
}
