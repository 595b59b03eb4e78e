/*
 * Receives billing results for PurchaseManager. A setup code of 0 marks setup as done and starts
 * restorePurchases. The owned-purchase result then either hands the first purchase containing sku
 * to handlePurchase or, if none matches, starts a product-details lookup for sku. A new
 * PurchaseRestorer around the same manager receives that lookup.
 */
package com.solrivo.android.main.activity;

import android.text.TextUtils;

import app.tasks2.TaskRunnable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRestorer  {
	public final PurchaseManager manager;

	public PurchaseRestorer(PurchaseManager param1PurchaseManager) {
		this.manager = param1PurchaseManager;
	}

	public void onSetupFinished(BillingResult billingResult) {
		// Any nonzero setup code leaves setupDone false and restores nothing, and nothing here
		// retries the connection.
		if (billingResult.a != 0)
			return;

		PurchaseManager purchaseManager = this.manager;
		purchaseManager.setupDone = true;
		purchaseManager.restorePurchases();
	}

	/**
	 * A null list is treated like an empty one and goes on to the product lookup.
	 */
	public void onPurchasesQueried(List<Purchase> list) {
		final PurchaseManager purchaseManager = manager;
		if (list != null) {
			for (Purchase purchase : list) {
				if (purchase.a().contains(purchaseManager.sku)) {
					purchaseManager.handlePurchase(purchase);
					return;
				}
			}
		}
		// no owned purchase matched, so look up the product details instead
		ArrayList<String> arrayList1 = new ArrayList<>();
		arrayList1.add(purchaseManager.sku);
		ArrayList<String> arrayList2 = new ArrayList<>(arrayList1);
		BillingClient billingClient = purchaseManager.billingClient;
		PurchaseRestorer purchaseRestorer = new PurchaseRestorer(purchaseManager);
		com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) billingClient;
		// When a guard fails, a code is reported to the client and no lookup is made; unlike
		// restorePurchases, no fallback callback follows.
		if (!clientImpl.b()) {
			clientImpl.h(com.android.billingclient.api.p_2.a(2, 8, com.android.billingclient.api.r_2.k));
		} else if (TextUtils.isEmpty("inapp")) {
			com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
					"Please fix the input params. SKU type can't be empty.");
			clientImpl.h(com.android.billingclient.api.p_2.a(49, 8, com.android.billingclient.api.r_2.e));
		} else if (clientImpl.g(new com.android.billingclient.api.j_2(clientImpl, arrayList2, purchaseRestorer), 30000L,
				new TaskRunnable(8, clientImpl, purchaseRestorer, false), clientImpl.c()) == null) {
			clientImpl.h(com.android.billingclient.api.p_2.a(25, 8, clientImpl.e()));
		}
	}
}
