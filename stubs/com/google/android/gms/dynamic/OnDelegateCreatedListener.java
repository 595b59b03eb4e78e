// Stand-in for GMS dynamic's OnDelegateCreatedListener.
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener {
    void onDelegateCreated(LifecycleDelegate delegate);
}
