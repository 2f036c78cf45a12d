/* Stand-in for the MobileAppTracker (HasOffers) attribution SDK, an ad service not served: it logs each event. */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {

    private final String advertiserId;

    public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
        this.advertiserId = advertiserId;
    }

    public void trackInstall() {
        Log.i("MobileAppTracker", "install advertiser " + advertiserId);
    }

    public void trackAction(String event, double revenue, String currency) {
        Log.i("MobileAppTracker", event + " " + revenue + " " + currency);
    }
}
