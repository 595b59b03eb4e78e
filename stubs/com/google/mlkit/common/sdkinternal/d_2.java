// Stand-in for ML Kit's Cleaner reference (R8-renamed d): c = the live set, d = the cleanup action.
package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class d_2 extends PhantomReference<Object> {
    public final Set c;
    public final Runnable d;

    public d_2(Object referent, ReferenceQueue<Object> queue, Set live, Runnable cleanup) {
        super(referent, queue);
        this.c = live;
        this.d = cleanup;
    }
}
