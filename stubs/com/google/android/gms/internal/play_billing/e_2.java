// Stand-in for Play Billing's internal R8-renamed immutable-list class (e): d = its empty iterator.
package com.google.android.gms.internal.play_billing;

public final class e_2 {
    public static final c_2 d = new c_2();
}
