// Stand-in for Play Core's internal remote call task (R8-renamed): execute() runs the binder call.
package playcore;

import gtasks.TaskSource;

public abstract class RemoteTask implements Runnable {
    public final TaskSource task;

    public RemoteTask(TaskSource task) {
        this.task = task;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (task != null) {
                task.setException(e);
            }
        }
    }
}
