/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

/**
 * The games client of a signed-in account. Unlocked achievements are kept per account in the
 * SharedPreferences file "games_achievements" (key "account/achievementId"), the Games server's
 * replacement.
 */
public class GamesClient {

    public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    private final Context context;
    private String accountName;

    public GamesClient(Context context) {
        this.context = context;
    }

    public void connect(String account) {
        accountName = account;
    }

    public void disconnect() {
        accountName = null;
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public void unlockAchievement(String achievementId) {
        context.getSharedPreferences("games_achievements", Context.MODE_PRIVATE).edit()
                .putBoolean(accountName + "/" + achievementId, true).commit();
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_VIEW_ACHIEVEMENTS).putExtra("account", accountName);
    }
}
