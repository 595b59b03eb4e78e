/*
 * Runs one of two import steps against an ImportSession, chosen by which constructor set kind. A
 * kind 1 task reports staged progress through updateState, sleeping between steps and stopping if
 * the session status turns to 6, 7 or 9, then queues a kind 0 task on the session executor with
 * the same lists. The kind 0 task either fails the session, hands the pending files to the ingest
 * engine with an IngestCallback, or, when no engine is registered, merges the added and removed
 * items into the session and reports status 5 itself.
 */
package app.ingest;

import compat.SplitCompatMode;
import ingestion.IngestEngine;
import app.tasks2.EngineHolder;
import app.tasks2.ImportStatus;
import app.tasks2.StatusHolder;

import androidx.appcompat.app.i_2;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class ImportTask implements Runnable {

    /**
     * Set to 1 by the constructor taking the timestamp second and to 0 by the one taking it last;
     * run treats every value except 0 as the progress path.
     */
    public final int kind;
    public final ImportSession owner;
    /**
     * Serves as the progress total in kind 1 and as both progress values, or the callback
     * timestamp, in kind 0.
     */
    public final long timestamp;
    public final List pendingFiles;
    public final List addedItems;
    public final List removedItems;

    public ImportTask(ImportSession session, long timestamp, ArrayList pendingFiles, ArrayList addedItems, ArrayList removedItems) {
        this.kind = 1;
        this.owner = session;
        this.timestamp = timestamp;
        this.pendingFiles = pendingFiles;
        this.addedItems = addedItems;
        this.removedItems = removedItems;
    }

    @Override
    public final void run() {
        ImportSession session;
        int i;
        long waitTime;
        switch (kind) {
            case 0:
                ImportSession target = this.owner;
                List list = this.pendingFiles;
                List addedItems = this.addedItems;
                List removedItems = this.removedItems;
                long timestamp = this.timestamp;
                // A set failure flag takes precedence: the session gets status 6 with code -6 and
                // none of the lists are touched.
                if (target.shouldFail.get()) {
                    target.updateState(6, -6, null, null, null, null, null);
                    return;
                }
                EngineHolder engineHolder = target.engineHolder;
                engineHolder.getClass();
                if (EngineHolder.engineRef.get() != null) {
                    // These casts hold because both constructors only accept ArrayList arguments.
                    ArrayList files = (ArrayList) list;
                    ArrayList added = (ArrayList) addedItems;
                    ArrayList removed = (ArrayList) removedItems;
                    engineHolder.getClass();
                    IngestEngine ingestEngine = (IngestEngine) EngineHolder.engineRef.get();
                    IngestCallback ingestCallback = new IngestCallback(target, added, removed, timestamp, false, files);
                    ingestEngine.getClass();
                    // The engine path requires SplitCompatMode to be active and throws instead of
                    // ingesting when it is not.
                    if (SplitCompatMode.activeInstance.get() != null) {
                        i_2 ingestTask = new i_2(ingestEngine, files, ingestCallback, 5);
                        ingestEngine.executor.execute(ingestTask);
                        return;
                    }
                    throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
                }
                ArrayList addedList = (ArrayList) addedItems;
                ArrayList removedList = (ArrayList) removedItems;
                // With no engine registered, the items are merged straight into the session and
                // progress is reported as complete, with the timestamp used for both values.
                target.addedItems.addAll(addedList);
                target.removedItems.addAll(removedList);
                Long l = timestamp;
                target.updateState(5, 0, null, l, l, null, null);
                return;
            default:
                // Reports progress in three steps; stops early once the status becomes 6, 7 or 9.
                i = 0;
                waitTime = 0;
                while (true) {
                    session = this.owner;
                    long total = this.timestamp;
                    if (i < 3) {
                        session.getClass();
                        // Each step adds a third of the total, capped at the total; with total 10
                        // the reported values are 3, 6 and 9, because the integer division drops
                        // the remainder.
                        waitTime = Math.min(total, (total / 3) + waitTime);
                        session.updateState(2, 0, null, Long.valueOf(waitTime), Long.valueOf(total), null, null);
                        SystemClock.sleep(ImportSession.stepDelayMillis);
                        int status = ((ImportStatus) ((StatusHolder) session.currentState.get())).status;
                        if (status == 9 || status == 7 || status == 6) {
                            return;
                        }
                        i++;
                    } else {
                        // After the third step the same lists go to the kind 0 constructor, with
                        // total passed as its timestamp.
                        session.executor.execute(new ImportTask(session, (ArrayList) this.pendingFiles, (ArrayList) this.addedItems, (ArrayList) this.removedItems, total));
                        return;
                    }
                }
        }
    }

    public ImportTask(ImportSession session, ArrayList pendingFiles, ArrayList addedItems, ArrayList removedItems, long timestamp) {
        this.kind = 0;
        this.owner = session;
        this.pendingFiles = pendingFiles;
        this.addedItems = addedItems;
        this.removedItems = removedItems;
        this.timestamp = timestamp;
    }
}
