// Stand-in for Play Billing's R8-renamed BillingResults constants (r): the fixed results the client reports.
package com.android.billingclient.api;

public final class r_2 {
    public static final d_2 b = new d_2(-2, "Client does not support acknowledging purchases.");
    public static final d_2 e = new d_2(5, "SKU type can't be empty.");
    public static final d_2 f = new d_2(5, "Product type can't be empty.");
    public static final d_2 h = new d_2(5, "Invalid purchase token.");
    public static final d_2 k = new d_2(-1, "Service connection is disconnected.");
    public static final d_2 l = new d_2(-3, "Timeout communicating with service.");
}
