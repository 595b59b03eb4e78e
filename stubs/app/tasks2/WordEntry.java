// Stand-in for Play Core's SplitInstallService client (R8-renamed into app.tasks2): the service
// connection, the package name, the logger and the options bundle of a request. No split-install
// service exists here, so serviceConnection.service stays null and installs fail.
package app.tasks2;

import android.os.Bundle;

import playcore.Logger;
import playcore.SplitInstallRequest;

public final class WordEntry {
    public static final Logger logger = new Logger("SplitInstallService");

    /** The binder connection: service = the ISplitInstallService, or null. */
    public static final class Connection {
        public Object service;
    }

    public final Connection serviceConnection = new Connection();
    public final String packageName;

    public WordEntry(String packageName) {
        this.packageName = packageName;
    }

    public static Bundle optionsBundle(SplitInstallRequest request) {
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", 11003);
        return bundle;
    }
}
