// Stand-in for Play Billing's R8-renamed call group (m): query owned purchases, or acknowledge one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.solrivo.android.main.activity.PurchaseRestorer;

public final class m_2 implements Callable<Object> {
    private final b_2 client;
    private final PurchaseRestorer restorer;

    /** Query the purchases the client owns; the restorer gets the list. */
    public m_2(b_2 client, PurchaseRestorer restorer) {
        this.client = client;
        this.restorer = restorer;
    }

    /** Acknowledge a purchase: nothing to send without Google Play. */
    public m_2(b_2 client, Object params, Object listener, int kind) {
        this.client = client;
        this.restorer = null;
    }

    @Override
    public Object call() {
        // For an acknowledge call the listener is never told anything, whereas Play Billing
        // reports the acknowledge result to it.
        if (restorer != null) {
            ArrayList<Purchase> owned = new ArrayList<>(client.purchases);
            client.c().post(() -> restorer.onPurchasesQueried(owned));
        }
        return null;
    }
}
