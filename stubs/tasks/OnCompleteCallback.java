package tasks;

/** Stand-in for the GMS Tasks OnCompleteListener. */
public interface OnCompleteCallback {
    void onComplete(TaskResult task);
}
