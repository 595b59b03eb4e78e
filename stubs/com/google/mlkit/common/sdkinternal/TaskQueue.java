// Stand-in for ML Kit's TaskQueue: zza = its running-thread slot, zzb = run the next queued task.
package com.google.mlkit.common.sdkinternal;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class TaskQueue {
    private final AtomicReference<Thread> owner = new AtomicReference<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static AtomicReference<Thread> zza(TaskQueue queue) {
        return queue.owner;
    }

    public static void zzb(TaskQueue queue) {
        Runnable next;
        synchronized (queue.queue) {
            next = queue.queue.poll();
        }
        if (next != null) {
            next.run();
        }
    }
}
