/* Stand-in for the maker's Live listener interface (the maker's SDK is not served). */
package com.rentevo.nexus2.live;

import org.json.JSONObject;

public interface RentevoLiveListener {
    void onJoinFriend(JSONObject result);

    void onGetFriendList(JSONObject result);
}
