// Stand-in for ML Kit's telemetry defaults (R8-renamed): level.
package telemetry;

public final class LogDefaults {
    public static int level = 0;
}
