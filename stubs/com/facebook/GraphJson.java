/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

import com.facebook.model.GraphUser;

import org.json.JSONObject;

/** A Graph answer (an object, or a user) over its JSON. */
final class GraphJson implements GraphUser {
    private final JSONObject json;

    GraphJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }

    public String getId() {
        return json.optString("id", null);
    }

    public String getName() {
        return json.optString("name", null);
    }
}
