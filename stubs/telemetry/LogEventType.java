// Stand-in for ML Kit's telemetry event type enum (R8-renamed).
package telemetry;

public enum LogEventType {
    UNKNOWN_EVENT, MODEL_DOWNLOAD, MODEL_UPDATE
}
