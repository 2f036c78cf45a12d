/* Stand-in for the copied in-app billing helper (see README): a purchase read from its JSON. */
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        originalJson = jsonPurchaseInfo;
        this.signature = signature;
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() { return json.optString("productId"); }

    public String getOrderId() { return json.optString("orderId"); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    /**
     * Reads only purchaseToken; the sample helper's Purchase takes a token field first, falling
     * back to purchaseToken.
     */
    public String getToken() { return json.optString("purchaseToken"); }

    public String getSignature() { return signature; }

    public String getDeveloperPayload() { return json.optString("developerPayload"); }

    public int getPurchaseState() { return json.optInt("purchaseState"); }

    public String getOriginalJson() { return originalJson; }
}
