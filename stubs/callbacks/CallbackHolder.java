package callbacks;

import android.os.Bundle;

/** Stand-in for a GMS binder callback holder; dispatch delivers a result bundle. */
public class CallbackHolder {
    public Callback callback;

    public interface Callback {
        void dispatch(Bundle result);
    }
}
