/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A local sign-in: opening gives a token that is kept until closeAndClearTokenInformation. It
 * holds the read permissions only; publish permissions are granted on request, later, on the main
 * thread (OPENED_TOKEN_UPDATED), as when the user confirms them.
 */
public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        private StatusCallback callback;

        /**
         * The activity is ignored and no login screen is shown; unlike the SDK, which starts a
         * login activity, openForRead opens the session at once.
         */
        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback statusCallback) {
            callback = statusCallback;
            return this;
        }
    }

    public static class NewPermissionsRequest {
        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    public static class Builder {
        private final Context context;
        private String applicationId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String id) {
            applicationId = id;
            return this;
        }

        public Session build() {
            return new Session(context, applicationId);
        }
    }

    static final String KEY_APPLICATION_ID = "com.facebook.Session.applicationId";

    private static Session activeSession;

    final Context context;
    private final String applicationId;
    private SessionState state;
    private StatusCallback callback;
    private final List<String> permissions = new ArrayList<String>();

    Session(Context context, String applicationId) {
        this.context = context.getApplicationContext();
        this.applicationId = applicationId;
        state = tokens().contains(applicationId) ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
    }

    private SharedPreferences tokens() {
        return context.getSharedPreferences("facebook_tokens", Context.MODE_PRIVATE);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Rebuilds a session from a saved Bundle, or answers null when it holds none. */
    public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle saved) {
        String id = saved.getString(KEY_APPLICATION_ID);
        // The callback is ignored, so the restored session reports to no one until openForRead
        // sets one; the SDK registers it on the restored session.
        return id == null ? null : new Session(context, id);
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED;
    }

    public void openForRead(OpenRequest request) {
        if (!tokens().contains(applicationId)) {
            tokens().edit().putString(applicationId, UUID.randomUUID().toString()).commit();
        }
        callback = request.callback;
        // The callback runs inside openForRead and sees only OPENED; the SDK reports OPENING
        // first, then OPENED once the login result comes back.
        changeState(SessionState.OPENED);
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /** Only an open session can ask for permissions. */
    public void requestNewPublishPermissions(final NewPermissionsRequest request) {
        if (!isOpened()) {
            throw new UnsupportedOperationException("the session is not open");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!isOpened()) {
                    return; // closed before the grant: it stays closed
                }
                permissions.addAll(request.permissions);
                changeState(SessionState.OPENED_TOKEN_UPDATED);
            }
        });
    }

    public void closeAndClearTokenInformation() {
        tokens().edit().remove(applicationId).commit();
        permissions.clear();
        changeState(SessionState.CLOSED);
    }

    private void changeState(SessionState newState) {
        state = newState;
        if (callback != null) {
            callback.call(this, state, null);
        }
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Always false, since no login activity is ever started; the SDK answers true for its own
        // login's result.
        return false;
    }
}
