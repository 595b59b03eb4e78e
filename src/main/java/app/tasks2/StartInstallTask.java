/*
 * Remote task that asks the split-install service to install modules and languages. execute builds
 * one Bundle per module name and one per language, records a timed event on the request, then
 * calls startInstall with a callback that carries the task source. If the call throws
 * RemoteException, the error is logged under the "PlayCore" tag when error logging is enabled, and
 * the task source is failed.
 */
package app.tasks2;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import gtasks.TaskSource;
import playcore.Logger;
import playcore.RemoteTask;
import playcore.SplitInstallRequest;
import playcore.SplitInstallService;
import playcore.TimedEvent;

public final class StartInstallTask extends RemoteTask {
    public final SplitInstallRequest request;
    public final WordEntry service;
    public final TaskSource taskSource;
    public final Collection moduleNames;
    public final Collection languages;

    public StartInstallTask(WordEntry service, TaskSource task, ArrayList moduleNames, ArrayList languages, SplitInstallRequest request, TaskSource taskSource) {
        // The first task goes to the superclass, while `taskSource` is the one handed to the
        // callback or failed here.
        super(task);
        this.service = service;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.request = request;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute() {
        Collection collection;
        TaskSource taskSource = this.taskSource;
        WordEntry service = this.service;
        SplitInstallRequest request = this.request;
        Collection collection2 = this.moduleNames;
        // Each module becomes a separate Bundle with a single "module_name" entry.
        ArrayList arrayList = new ArrayList(collection2.size());
        Iterator it = collection2.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            collection = this.languages;
            if (!hasNext) {
                break;
            }
            String str = (String) it.next();
            Bundle bundle = new Bundle();
            bundle.putString("module_name", str);
            arrayList.add(bundle);
        }
        ArrayList arrayList2 = new ArrayList(collection.size());
        for (String str2 : (Collection<String>) collection) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("language", str2);
            arrayList2.add(bundle2);
        }
        // Languages are appended after all modules, so modules [a] and languages [fr] give
        // [{module_name: a}, {language: fr}].
        arrayList.addAll(arrayList2);
        try {
            // The event of type 2 is recorded before the remote call, so it remains on the request
            // even when the call throws.
            request.events.add(new TimedEvent(2, System.currentTimeMillis()));
            ((SplitInstallService) service.serviceConnection.service).startInstall(service.packageName, arrayList, WordEntry.optionsBundle(request), new SplitInstallCallback(service, taskSource));
        } catch (RemoteException e2) {
            Logger logger = WordEntry.logger;
            Object[] objArr = {collection2, collection};
            logger.getClass();
            // Level 6 is Log.ERROR; the message is formatted only when that level is enabled for
            // the tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", Logger.format(logger.tag, "startInstall(%s,%s)", objArr), e2);
            }
            // Wrapping the RemoteException fails the task, so whoever waits on it sees the error
            // instead of waiting for a callback.
            taskSource.setException(new RuntimeException(e2));
        }
    }
}
