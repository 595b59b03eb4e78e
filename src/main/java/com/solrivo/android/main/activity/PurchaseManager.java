/*
 * Handles the one-product in-app purchase flow with Play Billing. startConnection builds the
 * client and gives the setup result to a PurchaseRestorer. That restorer calls restorePurchases,
 * which queries owned purchases and passes one whose products contain sku to handlePurchase. New
 * purchases arrive through onPurchasesUpdated and take the same route. handlePurchase acknowledges
 * an unacknowledged purchase, writes the unlock flags to Prefs and relays out the activity.
 * startConnection must run first, because every other method reads the billingClient and sku it
 * sets.
 */
package com.solrivo.android.main.activity;

import android.text.TextUtils;
import android.util.Log;

import app.tasks2.TaskRunnable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.List;

import org.json.JSONObject;

import params.RequestParams;

public final class PurchaseManager implements PurchasesUpdatedListener {

	/**
	 * Null until startConnection runs. Purchases are matched by whether their product list
	 * contains this value, so it must be set before any purchase callback arrives.
	 */
	public String sku;
	public BillingClient billingClient;
	public final DBhandlerActivity activity;
	public com.android.billingclient.api.h_2 lastBillingResult;
	/**
	 * Set only by PurchaseRestorer after setup reports response code 0.
	 */
	public boolean setupDone;

	public PurchaseManager(DBhandlerActivity paramDBhandlerActivity) {
		this.activity = paramDBhandlerActivity;
		this.lastBillingResult = null;
		this.setupDone = false;
	}

	/** The in-app product of the full version (ads and the upsell card go). */
	public static final String FULL_VERSION_SKU = "full_version";

	/** Connects to Play Billing; once it is set up, PurchaseRestorer restores an owned purchase. */
	public final void startConnection() {
		this.sku = FULL_VERSION_SKU;
		// The client is stored as billingClient, and every other method casts that field back to
		// this same class.
		com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(this);
		this.billingClient = client;
		client.startConnection(new PurchaseRestorer(this));
	}

	/**
	 * Queries owned purchases, with a fresh PurchaseRestorer receiving the result. Each guard
	 * branch reports a code to the client and then calls onPurchasesQueried itself, so the
	 * restorer's fallback product lookup still runs.
	 */
	public final void restorePurchases() {
		BillingClient currentClient = this.billingClient;
		PurchaseRestorer purchaseRestorer = new PurchaseRestorer(this);
		com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) currentClient;
		// on every failure the restorer still gets an empty list
		if (!clientImpl.b()) {
			clientImpl.h(com.android.billingclient.api.p_2.a(2, 9, com.android.billingclient.api.r_2.k));
			com.google.android.gms.internal.play_billing.c_2 placeholder = com.google.android.gms.internal.play_billing.e_2.d;
			purchaseRestorer.onPurchasesQueried(com.google.android.gms.internal.play_billing.h_2.u);
		} else if (TextUtils.isEmpty("inapp")) {
			com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please provide a valid product type.");
			clientImpl.h(com.android.billingclient.api.p_2.a(50, 9, com.android.billingclient.api.r_2.f));
			com.google.android.gms.internal.play_billing.c_2 placeholder = com.google.android.gms.internal.play_billing.e_2.d;
			purchaseRestorer.onPurchasesQueried(com.google.android.gms.internal.play_billing.h_2.u);
		} else if (clientImpl.g(new com.android.billingclient.api.m_2(clientImpl, purchaseRestorer), 30000L,
				new TaskRunnable(9, clientImpl, purchaseRestorer, false), clientImpl.c()) == null) {
			clientImpl.h(com.android.billingclient.api.p_2.a(25, 9, clientImpl.e()));
			com.google.android.gms.internal.play_billing.c_2 placeholder = com.google.android.gms.internal.play_billing.e_2.d;
			purchaseRestorer.onPurchasesQueried(com.google.android.gms.internal.play_billing.h_2.u);
		}

	}

	/**
	 * A purchaseState of 4 returns at once with nothing stored; a missing state defaults to 1 and
	 * goes ahead. A missing acknowledged field counts as acknowledged, so no acknowledge request
	 * is sent.
	 */
	public final void handlePurchase(Purchase paramPurchase) {
		if (paramPurchase.c.optInt("purchaseState", 1) == 4)
			return;
		if (!paramPurchase.c.optBoolean("acknowledged", true)) {
			JSONObject jSONObject = paramPurchase.c;
			// The token is read from the token key, falling back to purchaseToken.
			String str = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
			if (str != null) {
				// The request carries only the token, and its result goes to taskCallback. The
				// unlock below does not wait for that result, so it runs even if the
				// acknowledgement fails.
				RequestParams requestParams = new RequestParams(1, false);
				requestParams.token = str;
				BillingClient billingClient = this.billingClient;
				com.google.android.datatransport.runtime.scheduling.persistence.f_2 taskCallback =
						new com.google.android.datatransport.runtime.scheduling.persistence.f_2(19);
				com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) billingClient;
				if (!clientImpl.b()) {
					clientImpl.h(com.android.billingclient.api.p_2.a(2, 3, com.android.billingclient.api.r_2.k));
				} else if (TextUtils.isEmpty(requestParams.token)) {
					com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
							"Please provide a valid purchase token.");
					clientImpl.h(com.android.billingclient.api.p_2.a(26, 3, com.android.billingclient.api.r_2.h));
				} else if (!clientImpl.l) {
					clientImpl.h(com.android.billingclient.api.p_2.a(27, 3, com.android.billingclient.api.r_2.b));
				} else if (clientImpl.g(new com.android.billingclient.api.m_2(clientImpl, requestParams, taskCallback, 2), 30000L,
						new TaskRunnable(11, clientImpl, taskCallback, false), clientImpl.c()) == null) {
					clientImpl.h(com.android.billingclient.api.p_2.a(25, 3, clientImpl.e()));
				}

			} else {
				throw new IllegalArgumentException("Purchase token must be set");
			}
		}
		int j = DBhandlerActivity.PURCHASE_REQUEST;
		DBhandlerActivity dBhandlerActivity = this.activity;
		// The unlock runs for every purchase not in state 4, including purchases already
		// acknowledged, so it repeats on every restore. It writes the same values each time, and
		// k106 is reset to 0 only when isFeatureEnabled is false.
		Prefs.putBoolean(dBhandlerActivity, "a40", true);
		if (!DictionaryUtils.isFeatureEnabled(dBhandlerActivity)) {
			Prefs.putInt(dBhandlerActivity, 0, "k106");
		}
		Prefs.refresh(dBhandlerActivity);
		dBhandlerActivity.updateActivityLayout();
	}

	@Override
	public final void onPurchasesUpdated(BillingResult paramBillingResult, List<Purchase> paramList) {
		int b = paramBillingResult.a;
		DBhandlerActivity dBhandlerActivity = this.activity;
		switch (b) {
			default: {
				String[] items = ActivityWordMatching.gradeLabels;
				Log.d("com.solrivo.android.main.activity.ActivityWordMatching",
						"BillingResult [" + paramBillingResult.a + "]: " + paramBillingResult.b);
				return;
			}
			case 7: {
				// Repeats the unlock steps of handlePurchase, so a change to one must also be made
				// in the other.
				int j = DBhandlerActivity.PURCHASE_REQUEST;
				Prefs.putBoolean(dBhandlerActivity, "a40", true);
				if (!DictionaryUtils.isFeatureEnabled(dBhandlerActivity)) {
					Prefs.putInt(dBhandlerActivity, 0, "k106");
				}
				Prefs.refresh(dBhandlerActivity);
				dBhandlerActivity.updateActivityLayout();
				return;
			}
			case 5: {
				String[] items = ActivityWordMatching.gradeLabels;
				Log.e("com.solrivo.android.main.activity.ActivityWordMatching", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
				return;
			}
			case 1:
				return;
			case 0:
				break;
		}
		if (paramList != null) {
			for (Purchase purchase : paramList) {
				// Only the first matching purchase is handled; the break skips the rest of the
				// list.
				if (purchase.a().contains(this.sku)) {
					handlePurchase(purchase);
					break;
				}
			}
			return;
		}
		// Reached only for code 0 with a null list, which is logged and otherwise ignored.
		int i = DBhandlerActivity.PURCHASE_REQUEST;
		dBhandlerActivity.getClass();
		String[] items = ActivityWordMatching.gradeLabels;
		Log.d("com.solrivo.android.main.activity.ActivityWordMatching", "Null Purchase List Returned from OK response!");

	}

}
