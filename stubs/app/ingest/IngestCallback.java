// Stand-in for Play Core's fake-install ingestion callback (R8-renamed): when the engine has copied
// the split files, the session is marked installed.
package app.ingest;

import java.util.ArrayList;

public class IngestCallback {
    public final ImportSession session;
    public final ArrayList added;
    public final ArrayList removed;
    public final long total;
    public final boolean emulated;
    public final ArrayList files;

    public IngestCallback(ImportSession session, ArrayList added, ArrayList removed, long total, boolean emulated,
                          ArrayList files) {
        this.session = session;
        this.added = added;
        this.removed = removed;
        this.total = total;
        this.emulated = emulated;
        this.files = files;
    }

    public void onIngested() {
        session.addedItems.addAll(added);
        session.removedItems.addAll(removed);
        session.updateState(5, 0, null, total, total, null, null);
    }

    public void onFailed() {
        session.updateState(6, -6, null, null, null, null, null);
    }
}
