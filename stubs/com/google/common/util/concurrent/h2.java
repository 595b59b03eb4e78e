// Stand-in for guava's Futures.InCompletionOrderState (R8-renamed h2): d = the input futures,
// e = the next output index, a() = record one delivered output.
package com.google.common.util.concurrent;

public class h2 {
    public ListenableFuture[] d;
    public int e;
    public int delivered;

    public void a() {
        delivered++;
    }
}
