/* Stand-in for the maker's gift listener interface (the maker's SDK is not served). */
package com.rentevo.nexus2.cpi;

import org.json.JSONObject;

public interface RentevoGiftListener {
    void onGetGift(JSONObject gift);

    void onGetGiftFailed(String reason);
}
