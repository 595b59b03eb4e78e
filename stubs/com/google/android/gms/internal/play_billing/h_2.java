// Stand-in for Play Billing's internal R8-renamed immutable list (h): u = the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class h_2<E> extends AbstractList<E> {
    public static final h_2 u = new h_2();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        return 0;
    }
}
