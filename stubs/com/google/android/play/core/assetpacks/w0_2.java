// Stand-in for Play Core's asset-pack session store (R8-renamed w0): b(call) runs a call on it.
package com.google.android.play.core.assetpacks;

import java.util.concurrent.Callable;

public class w0_2 {
    public synchronized Object b(Callable call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
