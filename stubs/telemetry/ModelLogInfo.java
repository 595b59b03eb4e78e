// Stand-in for ML Kit's logged model info (R8-renamed), built from a record.
package telemetry;

public class ModelLogInfo {
    public final Object info;

    public ModelLogInfo(Object info) {
        this.info = info;
    }
}
