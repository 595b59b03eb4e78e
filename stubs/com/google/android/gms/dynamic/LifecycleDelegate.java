// Stand-in for GMS dynamic's LifecycleDelegate (a map/wallet fragment's lifecycle delegate).
package com.google.android.gms.dynamic;

/**
 * Declares none of the lifecycle callbacks that the library's interface has.
 */
public interface LifecycleDelegate {
}
