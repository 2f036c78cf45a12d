/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class Settings {
    public static void publishInstallAsync(Context context, String applicationId) {
        // Only logs; the SDK sends the install ping to Facebook's servers.
        Log.i("Facebook", "install ping for app " + applicationId);
    }
}
