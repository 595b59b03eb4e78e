package callback;

/** What runs once a feature module finished installing. */
public interface StatusCallback {
    void onFinished();
}
