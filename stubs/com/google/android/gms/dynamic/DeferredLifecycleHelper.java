// Stand-in for GMS dynamic's DeferredLifecycleHelper: the delegate, the actions queued until it
// exists (zab) and the saved state; zaa/zac/zad are its synthetic accessors.
package com.google.android.gms.dynamic;

import android.os.Bundle;

import java.util.LinkedList;

public class DeferredLifecycleHelper {
    private LifecycleDelegate delegate;
    private final LinkedList<Object> pending = new LinkedList<>();
    private Bundle savedState;

    public static LifecycleDelegate zaa(DeferredLifecycleHelper helper) {
        return helper.delegate;
    }

    public static LinkedList zab(DeferredLifecycleHelper helper) {
        return helper.pending;
    }

    public static void zac(DeferredLifecycleHelper helper, LifecycleDelegate delegate) {
        helper.delegate = delegate;
    }

    public static void zad(DeferredLifecycleHelper helper, Bundle state) {
        helper.savedState = state;
    }
}
