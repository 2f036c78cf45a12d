/* Stand-in for the Flurry analytics SDK, not served: it logs the session's start and end. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    /**
     * The flag is ignored; this stub always logs session start and end.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session start " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session end");
    }
}
