// Stand-in for Play Core's asset-pack service client (R8-renamed a1): h = its logger, b = the
// broadcast forwarder, j(session, status, pack) = notifyModuleCompleted.
package com.google.android.play.core.assetpacks;

import android.content.Intent;

import playcore.Logger;
import remote.RemoteCallException;

public class a1_2 {
    public static final Logger h = new Logger("AssetPackServiceImpl");

    /** Forwards a state broadcast. */
    public static class Forwarder {
        public void b(Intent intent) {
        }
    }

    public final Forwarder b = new Forwarder();

    /**
     * Only logs here, while Play Core also sends this call to its asset-pack service.
     */
    public void j(int sessionId, int status, String pack) throws RemoteCallException {
        h.d("notifyModuleCompleted(%s, %d)", pack, sessionId);
    }
}
