/*
 * Tests Google+ sign-in, my info, share and Play Games achievements on YourGameActivity. Accounts
 * are added through the shadow AccountManager, and a resolution is answered by calling
 * onActivityResult with request code 0. Unlocked achievements show up in the "games_achievements"
 * preferences under keys of the form account + "/" + achievement id. These keys let the tests see
 * exactly which unlocks happened while signed in.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** Google+ sign-in, my info, share, and Play Games achievements. */
public class GoogleTest extends GameTestSupport {

    /**
     * The same name is used for the added account, the my-info reply and the achievement keys.
     */
    private static final String ACCOUNT = "chef@example.com";

    private void addAccount() {
        shadowOf(AccountManager.get(context)).addAccount(new Account(ACCOUNT, "com.google"));
    }

    @Test
    public void signInResolvesTheMissingAccountThenConnectsAndSignsOut() {
        YourGameActivity game = startGame();
        assertFalse(game.IsGooglePlus());
        game.GooglePlusMyInfo();
        // Only the message sent at start is present, so my info sent nothing without a connection.
        assertTrue(messages().size() == 1);
        game.GooglePlusSign();
        // With no account, sign-in asks for a resolution with request code 0.
        ShadowActivity.IntentSenderRequest resolution = shadowOf(game).getLastIntentSenderRequest();
        assertEquals(0, resolution.requestCode);

        addAccount();
        // The account now exists, so an OK result for code 0 connects.
        game.onActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(game.IsGooglePlus());
        game.GooglePlusSign_out();
        // Sign-out clears both the connection and IsGooglePlusLogin.
        assertFalse(game.IsGooglePlus() || game.IsGooglePlusLogin);
        int sent = messages().size();
        game.GooglePlusMyInfo();
        assertEquals(sent, messages().size());
        game.GooglePlusSign();
        // After a sign-out, signing in starts a new resolution instead of reusing the old one.
        assertNotSame(resolution, shadowOf(game).getLastIntentSenderRequest());
        game.onActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(game.IsGooglePlus());
    }

    @Test
    public void signInWhileConnectedWithoutAnEarlierFailureDoesNotThrowAndMyInfoSendsTheAccountId() {
        addAccount();
        YourGameActivity game = startGame();
        game.GooglePlusSign();
        // With an account already present, sign-in connects with no resolution.
        assertNull(shadowOf(game).getLastIntentSenderRequest());
        game.GooglePlusMyInfo();
        assertTrue(messages().contains("PhonePlugin\tGP_OnReqMyInfo\t" + ACCOUNT));
    }

    @Test
    public void postStartsTheShareIntentWithTextAndLink() {
        YourGameActivity game = startGame();
        game.GooglePlusPost();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Welcome to the Google+ platform. https://developers.google.com/+/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void achievementsUnlockOnlyWhileSignedIn() {
        YourGameActivity game = startGame();
        SharedPreferences unlocked = game.getSharedPreferences("games_achievements", 0);
        game.achievement_Novice_Chef();
        game.ShowAchievement();
        // While signed out, unlocks are not stored and the achievements screen is not opened.
        assertTrue(unlocked.getAll().isEmpty());
        assertNull(shadowOf(game).getNextStartedActivity());

        addAccount();
        game.GoogleService_SignIn();
        game.achievement_Novice_Chef();
        // The key joins the account name and the achievement id from the string resource.
        assertEquals(Collections.singleton(ACCOUNT + "/" + game.getString(R.string.achievement_Novice_Chef)), unlocked.getAll().keySet());
        game.achievement_Chef_Cactus_Dishes();
        assertTrue(unlocked.getBoolean(ACCOUNT + "/" + game.getString(R.string.achievement_Chef_Cactus_Dishes), false));
        game.ShowAchievement();
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // The achievements screen is started for a result with request code 124.
        assertEquals(124, screen.requestCode);
        assertEquals(GamesClient.ACTION_VIEW_ACHIEVEMENTS, screen.intent.getAction());

        game.signOut();
        game.achievement_Master_Chef();
        // After signOut, Master Chef is not stored, so only the two earlier unlocks remain.
        assertEquals(2, unlocked.getAll().size());
    }
}
