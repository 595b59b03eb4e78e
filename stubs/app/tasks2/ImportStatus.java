// Stand-in for Play Core's SplitInstallSessionState (R8-renamed): status (2 downloading, 5 installed,
// 6 failed, 7 canceled, 9 canceling), error code and progress in bytes.
package app.tasks2;

public class ImportStatus extends StatusHolder {
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytes;

    public ImportStatus(int status, int errorCode, long bytesDownloaded, long totalBytes) {
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }
}
