/*
 * Stand-in for the copied in-app billing helper (billing is not rebuilt; see README). There is
 * no billing service here: setup succeeds, every purchase ends unpaid and nothing is owned.
 * Only a test's own call to setPaidForTest makes a purchase paid; then the purchase flow answers
 * with it, the inventory lists it, and consuming it removes it.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    private static final Map<String, Purchase> paid = new HashMap<String, Purchase>();

    /** For tests only: the store answers this purchase as paid and owned. */
    public static void setPaidForTest(Purchase purchase) {
        paid.put(purchase.getSku(), purchase);
    }

    private boolean debugLog;
    private String debugTag = "IabHelper";

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLog = enable;
        debugTag = tag;
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d(debugTag, message);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Answers OK at once; the sample binds to the billing service and answers once connected.
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        // No purchase screen is started; the sample launches the store's and answers later through
        // handleActivityResult.
        Purchase purchase = paid.get(sku);
        debug("purchase " + sku + (purchase == null ? ": unpaid" : ": paid"));
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(IabResult.UNPAID, "Purchase not paid: no billing service"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), purchase);
        }
    }

    /** The flow answers at once, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // This method and the inventory query answer at once on the caller's thread; the sample
        // works on a background thread.
        Purchase owned = purchase == null ? null : paid.get(purchase.getSku());
        if (owned != null && owned.getToken().equals(purchase.getToken())) {
            paid.remove(purchase.getSku());
            listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume"));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(IabResult.ITEM_NOT_OWNED, "Item not owned"));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory(paid));
    }
}
