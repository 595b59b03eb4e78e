package tasks;

/** Stand-in for the GMS Tasks OnSuccessListener. */
public interface OnSuccessCallback {
    void onSuccess(Object result);
}
