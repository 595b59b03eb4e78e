package work;

/** Stand-in for a library work item posted through DelayedSetupTask case 23. */
public interface QueuedWork {
    void process();
}
