// Stand-in for ML Kit's model download event (R8-renamed).
package telemetry;

public class DownloadEvent {
    public String modelName;
    public ModelKind modelType = ModelKind.TYPE_UNKNOWN;
    public Object downloadStatus;
    public Object errorCode;
    public Object downloadCode;
    public boolean recordFirstUse;
    public boolean recordDownloadTime;
}
