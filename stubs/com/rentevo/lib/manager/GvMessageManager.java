/*
 * Stand-in for the maker's C2DM message channel (the maker's server is not here): it logs the
 * message it would send.
 */
package com.rentevo.lib.manager;

import android.util.Log;

public class GvMessageManager {

    private static final GvMessageManager instance = new GvMessageManager();

    public static GvMessageManager shared() {
        return instance;
    }

    public void sendMessage(int type, String message, int arg1, int arg2) {
        Log.i("GvMessageManager", "message " + type + " " + message + " " + arg1 + " " + arg2);
    }
}
