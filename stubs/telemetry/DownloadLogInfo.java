// Stand-in for ML Kit's logged download info (R8-renamed), built from a record.
package telemetry;

public class DownloadLogInfo {
    public final Object info;

    public DownloadLogInfo(Object info) {
        this.info = info;
    }
}
