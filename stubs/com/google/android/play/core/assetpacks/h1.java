// Stand-in for Play Core's task handler (R8-renamed h1): a = the service it reports to.
package com.google.android.play.core.assetpacks;

public class h1 {
    /** The service side: a(session, pack, code). */
    public static class Target {
        public void a(int sessionId, String pack, int code) {
        }
    }

    public final Target a = new Target();
}
