// Stand-in for Play Core's SplitInstallService client (R8-renamed into app.tasks2): the service
// connection, the package name, the logger and the options bundle of a request. The feature modules
// do not exist here, so the service answers every install as Play does on a device that can't get
// the module: the request's task fails with error -2 (MODULE_UNAVAILABLE).
package app.tasks2;

import android.os.Bundle;

import playcore.Logger;
import playcore.SplitInstallRequest;
import playcore.SplitInstallService;

public final class WordEntry {
    public static final Logger logger = new Logger("SplitInstallService");

    /** The binder connection: service = the ISplitInstallService. */
    public static final class Connection {
        public Object service = (SplitInstallService) (packageName, modules, options, callback) ->
                ((SplitInstallCallback) callback).task.setException(new SplitInstallException(-2));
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
