// Stand-in for Play Billing's R8-renamed BillingResult class (d).
package com.android.billingclient.api;

public class d_2 extends BillingResult {
    public d_2(int code, String message) {
        super(code, message);
    }
}
