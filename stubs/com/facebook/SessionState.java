/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

public enum SessionState {
    /**
     * Unlike the SDK, there is no OPENING or CLOSED_LOGIN_FAILED state.
     */
    CREATED, CREATED_TOKEN_LOADED, OPENED, OPENED_TOKEN_UPDATED, CLOSED;

    public boolean isOpened() {
        return this == OPENED || this == OPENED_TOKEN_UPDATED;
    }
}
