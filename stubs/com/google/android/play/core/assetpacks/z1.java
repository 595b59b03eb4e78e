// Stand-in for Play Core's session notifier (R8-renamed z1): b(session) reports a failed session.
package com.google.android.play.core.assetpacks;

public class z1 {
    public void b(int sessionId) {
    }
}
