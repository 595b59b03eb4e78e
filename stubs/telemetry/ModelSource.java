// Stand-in for ML Kit's telemetry model source enum (R8-renamed).
package telemetry;

public enum ModelSource {
    SOURCE_UNKNOWN, APP_ASSET, LOCAL, CLOUD
}
