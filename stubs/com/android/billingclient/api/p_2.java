// Stand-in for Play Billing's R8-renamed log-record builder (p): a(reason, operation, result) -> record.
package com.android.billingclient.api;

public final class p_2 {
    public static String a(int reason, int operation, BillingResult result) {
        return "reason=" + reason + " op=" + operation + " code=" + result.a + " " + result.b;
    }
}
