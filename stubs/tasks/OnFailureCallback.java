package tasks;

/** Stand-in for the GMS Tasks OnFailureListener. */
public interface OnFailureCallback {
    void onFailure(Exception e);
}
