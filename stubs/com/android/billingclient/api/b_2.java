// Stand-in for Play Billing's R8-renamed BillingClientImpl (b). Google Play is not reachable here:
// the client connects to an empty store and owns no purchases, so every query answers "unpaid".
// Only a test's own call may give it purchases (setTestPurchases).
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends BillingClient {

    /** The broadcast manager: b = the purchases-updated listener. */
    public static final class Broadcasts {
        public PurchasesUpdatedListener b;
    }

    public final Broadcasts d = new Broadcasts();
    /** Whether acknowledging purchases is supported. */
    public boolean l;
    public boolean ready;
    public final List<Purchase> purchases = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(PurchasesUpdatedListener listener) {
        d.b = listener;
    }

    /** For tests only: the client becomes ready and owns these purchases. */
    public void setTestPurchases(List<Purchase> owned) {
        ready = true;
        l = true;
        purchases.clear();
        purchases.addAll(owned);
    }

    /** startConnection: the store answers that billing is set up (code 0), on the main thread. */
    public void startConnection(com.solrivo.android.main.activity.PurchaseRestorer listener) {
        ready = true;
        handler.post(() -> listener.onSetupFinished(new BillingResult(0, "")));
    }

    /** isReady */
    public boolean b() {
        // ready is never cleared, since this stub has no endConnection or disconnect; in Play
        // Billing, isReady turns false once the service connection ends.
        return ready;
    }

    /** The handler that timeouts and results are posted to. */
    public Handler c() {
        return handler;
    }

    /** The result to report when a call could not be started. */
    public BillingResult e() {
        return ready ? r_2.l : r_2.k;
    }

    /** Runs a call on the billing executor; timeoutTask runs if it has not finished in time. */
    public Future g(Callable call, long timeoutMillis, Runnable timeoutTask, Handler timeoutHandler) {
        Future future = executor.submit(call);
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (timeoutTask != null) {
                    timeoutTask.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** Logs a billing log record. */
    public void h(Object record) {
        Log.d("BillingClient", String.valueOf(record));
    }
}
