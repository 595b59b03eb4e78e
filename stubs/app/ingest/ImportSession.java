// Stand-in for Play Core's FakeSplitInstallManager session (R8-renamed): the current state, the
// installed/removed module lists and the two listener registries (primary, secondary) told of each
// new state. The feature modules do not exist here, so shouldFail starts true: an install fails.
package app.ingest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.tasks2.EngineHolder;
import app.tasks2.ImportStatus;
import tasks.TaskRegistry;

public class ImportSession {
    /** Forces class initialization (read by ApkFileFilter). */
    public static int initMarker = 0;
    /** Pause between two progress steps of a fake download. */
    public static long stepDelayMillis = 1000L;

    public final AtomicBoolean shouldFail = new AtomicBoolean(true);
    public final EngineHolder engineHolder = new EngineHolder();
    public final List addedItems = new ArrayList();
    public final List removedItems = new ArrayList();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final AtomicReference<Object> currentState = new AtomicReference<>(new ImportStatus(0, 0, 0, 0));
    public final TaskRegistry primary = new TaskRegistry();
    public final TaskRegistry secondary = new TaskRegistry();

    /** Stores the new state and tells both registries. */
    public void updateState(int status, int errorCode, Object sessionId, Long bytesDownloaded, Long totalBytes,
                            Object moduleNames, Object languages) {
        // sessionId, moduleNames and languages are dropped, and a null byte count becomes 0; Play
        // Core's session state keeps the session id and the module and language lists.
        ImportStatus state = new ImportStatus(status, errorCode,
                bytesDownloaded == null ? 0 : bytesDownloaded, totalBytes == null ? 0 : totalBytes);
        currentState.set(state);
        primary.notifyListeners(state);
        secondary.notifyListeners(state);
    }
}
