// Stand-in for the GMS Task type (R8-renamed q5.j): its result, and the failure listener
// (addOnFailureListener), told when the task fails or at once if it already has.
package q5;

public class j_2 extends gtasks.TaskImpl {
    private d_2 failureListener;

    /** getResult */
    public Object h() {
        return getResult();
    }

    /** Marks the task complete with no result. */
    public void m() {
        complete = true;
    }

    public synchronized j_2 addOnFailureListener(d_2 listener) {
        if (complete && getException() != null) {
            listener.k(getException());
        } else {
            // Keeps one listener, called inline; GMS Task keeps all, called on the main thread.
            failureListener = listener;
        }
        return this;
    }

    @Override
    protected synchronized void complete(Object result, Exception exception) {
        super.complete(result, exception);
        if (exception != null && failureListener != null) {
            failureListener.k(exception);
        }
    }
}
