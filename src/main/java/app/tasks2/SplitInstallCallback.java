/*
 * Binder callback stub that registers itself as the local implementation of the split-install
 * service callback descriptor and keeps the service and task source given to startInstall.
 */
package app.tasks2;

import gtasks.TaskSource;
import playcore.CallbackStub;

public final class SplitInstallCallback extends CallbackStub {
    public final WordEntry service;
    public final TaskSource task;

    public SplitInstallCallback(WordEntry service, TaskSource task) {
        this.service = service;
        attachInterface(this, "com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
        this.task = task;
    }
}
