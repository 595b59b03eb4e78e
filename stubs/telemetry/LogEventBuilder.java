// Stand-in for ML Kit's telemetry event builder (R8-renamed): event type and download info.
package telemetry;

public class LogEventBuilder {
    public LogEventType eventType;
    public Object downloadInfo;
}
