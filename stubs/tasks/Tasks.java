package tasks;

import scheduler.Scheduler;

/** Stand-in for the GMS TaskExecutors. */
public final class Tasks {
    /** Runs each command at once on the calling thread. */
    public static final Scheduler DIRECT_EXECUTOR = new Scheduler() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
