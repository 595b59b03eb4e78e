// Stand-in for a Google Mobile Ads internal queue flusher (R8-renamed): flush(source, queue, tag).
package queue;

import com.google.android.gms.internal.ads.q90;

import java.util.ArrayDeque;

public class QueueFlusher {
    public void flush(q90 source, ArrayDeque queue, String tag) {
        if (queue != null) {
            queue.clear();
        }
    }
}
