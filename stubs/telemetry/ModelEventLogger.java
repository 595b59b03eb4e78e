// Stand-in for ML Kit's model event logger (R8-renamed): sender, version override, library name,
// shared prefs; buildMetadata(model, version). Nothing is sent anywhere.
package telemetry;

import com.google.common.base.Optional;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public class ModelEventLogger {
    /** The event sender: send(record) drops the record. */
    public static class Sender {
        public void send(Object record) {
        }
    }

    public final Sender sender = new Sender();
    public Optional versionOverride = Optional.absent();
    public String libraryName = "common";
    public SharedPrefManager prefManager = new SharedPrefManager();

    public Object buildMetadata(String modelName, String version) {
        return modelName + "/" + version;
    }
}
