package reporting;

import android.util.Log;

/** Stand-in for the Google Mobile Ads crash reporter; it only logs. */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public final Reporter reporter = new Reporter();

    public static final class Reporter {
        public void report(Throwable t, String where) {
            Log.w("Ads", where, t);
        }
    }
}
