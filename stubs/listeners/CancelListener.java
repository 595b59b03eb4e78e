package listeners;

/** Stand-in for the GMS Tasks OnCanceledListener. */
public interface CancelListener {
    void onCanceled();
}
