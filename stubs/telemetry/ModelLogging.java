// Stand-in for ML Kit's RemoteModelUtils logger holder (R8-renamed): logger.
package telemetry;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelLogging {
    public static final GmsLogger logger = new GmsLogger("ModelLogging");
}
