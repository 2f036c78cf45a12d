/*
 * Stand-in for the GCM registrar: answers whether the message-server replacement (GvGCMServer)
 * holds this device.
 */
package com.rentevo.lib.gcm;

import android.content.Context;

public class GCMRegistrar {

    public static boolean isRegisteredOnServer(Context context) {
        return GvGCMServer.store(context).getBoolean("registered_on_server", false);
    }
}
