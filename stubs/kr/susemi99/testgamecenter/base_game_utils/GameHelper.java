/*
 * Stand-in for the copied Play Games helper (not served; a sign-in service, see README). It
 * signs in with the device's Google account: on start, and when the user asks; without an
 * account sign-in fails and the reason is kept.
 */
package kr.susemi99.testgamecenter.base_game_utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

import java.util.ArrayList;
import java.util.List;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static class SignInFailureReason {
        private final String reason;

        SignInFailureReason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    public static final int CLIENT_GAMES = 0x01;
    public static final int CLIENT_PLUS = 0x02;
    public static final int CLIENT_APPSTATE = 0x04;

    private Activity activity;
    private GameHelperListener listener;
    private int requestedClients;
    private String[] additionalScopes;
    private boolean debugLog;
    private String debugTag = "GameHelper";
    private GamesClient gamesClient;
    private final AppStateClient appStateClient = new AppStateClient();
    private final PlusClient plusClient = new PlusClient();
    private SignInFailureReason signInError;

    public GameHelper(Activity activity) {
        this.activity = activity;
        gamesClient = new GamesClient(activity);
    }

    public void enableDebugLog(boolean enabled, String tag) {
        debugLog = enabled;
        debugTag = tag;
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d(debugTag, message);
        }
    }

    public void setup(GameHelperListener helperListener, int clients, String... scopes) {
        listener = helperListener;
        requestedClients = clients;
        additionalScopes = scopes;
    }

    public void onStart(Activity act) {
        activity = act;
        signIn();
    }

    public void onStop() {
        gamesClient.disconnect();
    }

    /** Nothing of the helper's own is started for a result, so there is nothing to take here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn() {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length == 0) {
            gamesClient.disconnect();
            signInError = new SignInFailureReason("no Google account on this device");
            debug("sign-in failed: " + signInError);
            listener.onSignInFailed();
            return;
        }
        signInError = null;
        gamesClient.connect(accounts[0].name);
        debug("signed in as " + accounts[0].name);
        listener.onSignInSucceeded();
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public AppStateClient getAppStateClient() {
        return appStateClient;
    }

    public PlusClient getPlusClient() {
        return plusClient;
    }

    public boolean isSignedIn() {
        return gamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        signIn();
    }

    public void signOut() {
        gamesClient.disconnect();
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }

    public void showAlert(String message) {
        showAlert(null, message);
    }

    /** No invitations reach this device without the Games server. */
    public String getInvitationId() {
        return null;
    }

    /**
     * whichClients is ignored in this stub, and every call signs in again with the first Google
     * account. The Play Games helper reconnects only the clients named in the mask.
     */
    public void reconnectClients(int whichClients) {
        signIn();
    }

    public String[] getScopesArray() {
        List<String> scopes = new ArrayList<String>();
        if ((requestedClients & CLIENT_GAMES) != 0) {
            scopes.add("https://www.googleapis.com/auth/games");
        }
        if ((requestedClients & CLIENT_PLUS) != 0) {
            scopes.add("https://www.googleapis.com/auth/plus.login");
        }
        if ((requestedClients & CLIENT_APPSTATE) != 0) {
            scopes.add("https://www.googleapis.com/auth/appstate");
        }
        if (additionalScopes != null) {
            for (String scope : additionalScopes) {
                scopes.add(scope);
            }
        }
        return scopes.toArray(new String[0]);
    }

    public String getScopes() {
        return android.text.TextUtils.join(" ", getScopesArray());
    }

    public boolean hasSignInError() {
        return signInError != null;
    }

    public SignInFailureReason getSignInError() {
        return signInError;
    }
}
