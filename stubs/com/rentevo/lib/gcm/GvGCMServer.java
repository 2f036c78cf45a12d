/*
 * Stand-in for the maker's message server (it cannot be had): registering keeps the
 * registration id and marks the device registered on the server; unregistering clears both.
 */
package com.rentevo.lib.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public class GvGCMServer {

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("GvGCMServer", Context.MODE_PRIVATE);
    }

    public static void sendGcmRegistrationId(Context context, String registrationId) {
        store(context).edit().putString("registration_id", registrationId)
                .putBoolean("registered_on_server", true).commit();
    }

    public static void sendGcmUnregistration(Context context, String registrationId) {
        store(context).edit().remove("registration_id").remove("registered_on_server").commit();
    }
}
