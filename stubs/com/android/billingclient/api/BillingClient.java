// Stand-in for Play Billing's BillingClient: the app only holds it and casts it to the impl b_2.
package com.android.billingclient.api;

public abstract class BillingClient {
}
