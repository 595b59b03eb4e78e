// Stand-in for Play Billing's R8-renamed result holder (h) that PurchaseManager keeps.
package com.android.billingclient.api;

public class h_2 {
    public BillingResult result;
}
