// Stand-in for Play Billing's BillingResult: a = response code, b = debug message.
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b;

    public BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
