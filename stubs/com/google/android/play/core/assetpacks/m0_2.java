// Stand-in for Play Core's asset-pack extractor loop (R8-renamed m0): k = its logger, i = the
// looping flag, h = the task queue, b..g = the step handlers, j = the session-notifier provider.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.internal.ads.k11;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import playcore.Logger;

public class m0_2 {
    public static final Logger k = new Logger("ExtractorLooper");

    /** The queue of extraction tasks: a() = the next one, or null. */
    public static class Queue {
        public final ArrayDeque<k11> tasks = new ArrayDeque<>();

        public synchronized k11 a() {
            return tasks.poll();
        }
    }

    /** One extraction step. */
    public static class Step {
        /**
         * Does nothing here, unlike Play Core's extractor steps, which do the step's file work for
         * the task.
         */
        public void a(k11 task) {
        }
    }

    public final AtomicBoolean i = new AtomicBoolean(false);
    public final Queue h = new Queue();
    public final Step b = new Step(), c = new Step(), d = new Step(), e = new Step(), f = new Step(), g = new Step();
    public final v5.f_2 j = new v5.f_2();

    /** A step failed for the session. */
    public void a(Exception e, int sessionId) {
        k.c("Error during extraction task for session %d: %s", sessionId, e.getMessage());
    }
}
