/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connects with the device's Google account: the default one, or else the first one, which then
 * becomes the default. Without an account, and on the first connect after the default account
 * is cleared, the connection fails with the system's choose-account screen as its resolution.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The API is ignored; every client connects the same way.
         */
        public Builder addApi(Object api) {
            return this;
        }

        /**
         * Scopes are ignored and are never put to the user.
         */
        public Builder addScope(String scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks = connectionCallbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder builder;
    private String accountName;
    private boolean connected;
    private boolean chooseAccount;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public void connect() {
        Account[] accounts = AccountManager.get(builder.context).getAccountsByType("com.google");
        if (accounts.length == 0 || chooseAccount) {
            connected = false;
            chooseAccount = false;
            Intent choose = AccountManager.newChooseAccountIntent(null, null, new String[] { "com.google" }, null, null, null, null);
            builder.failedListener.onConnectionFailed(new ConnectionResult(
                    PendingIntent.getActivity(builder.context, 0, choose, PendingIntent.FLAG_IMMUTABLE)));
            return;
        }
        if (accountName == null) {
            accountName = accounts[0].name;
        }
        connected = true;
        // The callbacks run inside connect itself, unlike Play services, which connects
        // asynchronously and calls back later.
        builder.callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        // Always false, since connect finishes before it returns.
        return false;
    }

    /** The signed-in account's name, or null while not connected. */
    public String getAccountName() {
        return connected ? accountName : null;
    }

    public void clearDefaultAccount() {
        accountName = null;
        chooseAccount = true;
    }
}
