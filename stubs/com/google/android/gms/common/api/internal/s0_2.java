// Stand-in for GMS common's R8-merged runnable (s0); kind 4 completes a sign-in response.
package com.google.android.gms.common.api.internal;

public class s0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public s0_2(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
    }
}
