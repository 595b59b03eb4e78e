// Stand-in for Play Core's AssetPackException (R8-renamed l0): c = the session id (or -1).
package com.google.android.play.core.assetpacks;

public class l0_2 extends RuntimeException {
    public final int c;

    public l0_2(String message, int sessionId) {
        super(message);
        this.c = sessionId;
    }
}
