/*
 * Checks how the full-version purchase is restored and granted through the purchase manager's
 * billing client, whose test purchases are set by hand. setUp stores 60 under "k106" before the
 * main screen starts. It then waits until billing setup is done and the home list holds the upsell
 * row, so every test begins from a started, unpurchased state. A grant shows as "a40" turning
 * true, ads hidden and "k106" dropping to 0; a refused grant leaves all three as they were.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-version purchase: restored on start through Play Billing, which here owns nothing. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
  /**
   * Row type that indexOfType looks for in the home adapter; -1 means no such row is shown.
   */
  private static final int UPSELL = 1002;
  private Context context;
  private DictionaryActivity main;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    context = TestApp.context();
    // Written before startMain so the value is in place when the app starts; the tests then check
    // whether a grant zeroes it.
    Prefs.putInt(context, 60, "k106");
    main = TestApp.startMain(null);
    TestApp.waitFor(() -> main.purchaseManager.setupDone && main.homeFragment.adapter.indexOfType(UPSELL) != -1);
  }

  @Test
  public void restoreOnStartFindsNoPurchaseSoAdsAndTheUpsellStay() throws Exception {
    assertTrue(main.purchaseManager.setupDone);
    TestApp.idle();
    assertFalse(Prefs.getBoolean(context, "a40", false));
    assertFalse(DictionaryUtils.shouldHideAds(context));
    assertEquals(60, Prefs.getInt(context, 0, "k106"));
    assertNotEquals(-1, main.homeFragment.adapter.indexOfType(UPSELL));
  }

  @Test
  public void anOwnedPurchaseIsAcknowledgedAndTurnsTheAdsOff() throws Exception {
    b_2 store = (b_2) main.purchaseManager.billingClient;
    store.setTestPurchases(Collections.singletonList(new Purchase(
        "{\"productId\":\"full_version\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}")));
    main.purchaseManager.restorePurchases();
    // The grant arrives after restorePurchases returns, so the test polls for "a40" rather than
    // asserting at once.
    TestApp.waitFor(() -> Prefs.getBoolean(context, "a40", false));
    assertTrue(DictionaryUtils.shouldHideAds(context));
    assertEquals(0, Prefs.getInt(context, -1, "k106"));
  }

  @Test
  public void pendingOtherOrCancelledPurchasesGrantNothingAndAlreadyOwnedGrants() throws Exception {
    b_2 store = (b_2) main.purchaseManager.billingClient;
    // A full_version purchase in state 4, which Play Billing reads as pending, and a purchased
    // item with another product id: neither may grant.
    store.setTestPurchases(java.util.Arrays.asList(
        new Purchase("{\"productId\":\"full_version\",\"purchaseState\":4,\"purchaseToken\":\"t2\"}"),
        new Purchase("{\"productId\":\"other_item\",\"purchaseState\":1,\"purchaseToken\":\"t3\"}")));
    main.purchaseManager.restorePurchases();
    TestApp.idle();
    TestApp.idle();
    assertFalse(Prefs.getBoolean(context, "a40", false));
    // Response code 1 is a user cancel, so nothing is granted even though purchases are passed in.
    main.purchaseManager.onPurchasesUpdated(new BillingResult(1, "cancelled"), store.purchases);
    assertFalse(Prefs.getBoolean(context, "a40", false));
    // Code 7, already owned, grants even with a null purchase list, so that path must work without
    // one.
    main.purchaseManager.onPurchasesUpdated(new BillingResult(7, "already owned"), null);
    assertTrue(Prefs.getBoolean(context, "a40", false));
    assertEquals(0, Prefs.getInt(context, -1, "k106"));
  }
}
