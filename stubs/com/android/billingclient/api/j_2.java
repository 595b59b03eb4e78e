// Stand-in for Play Billing's R8-renamed product-details query (j): no details are available.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class j_2 implements Callable<Object> {
    public j_2(b_2 client, ArrayList skus, Object listener) {
    }

    @Override
    public Object call() {
        // The listener is never called; Play Billing's query passes its result and details list to
        // it.
        return null;
    }
}
