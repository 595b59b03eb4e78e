// Stand-in for the Google Mobile Ads internal Handler bound to its shared looper thread (used by
// the GMA looper provider copied into MultiModeHolder kind 2).
package handler;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
