package scheduler;

import java.util.concurrent.Executor;

/** Stand-in for the GMS Tasks executor type. */
public interface Scheduler extends Executor {
}
