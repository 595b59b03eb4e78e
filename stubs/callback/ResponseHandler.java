// Stand-in for the support library's ResultReceiver holder (R8-renamed): resultCallback gets results.
package callback;

import android.os.Bundle;

public class ResponseHandler {
    /** The receiving side of a result. */
    public interface Receiver {
        void onResult(int code, Bundle data);
    }

    public Receiver resultCallback;
}
