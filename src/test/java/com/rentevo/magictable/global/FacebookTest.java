/*
 * Tests the Facebook calls of YourGameActivity against LocalGraph, a SharedPreferences store. The
 * tests seed "me" and "friends" in that store and read "posts" back from it. loggedIn starts the
 * game and logs in. Session state is reset in GameTestSupport before each test, and what the game
 * reports is read from the Unity messages. The invite test presses buttons in the latest dialog by
 * their index.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.ViewGroup;

import com.facebook.LocalGraph;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Facebook session, login, me, posts, invites and friends, through the local Graph store. */
public class FacebookTest extends GameTestSupport {

    /**
     * The store comes from the application context, so it is the same store the game uses.
     */
    private final SharedPreferences graph = LocalGraph.store(context);

    private JSONArray posts() throws Exception {
        // With no posts stored, this is an empty array, not null.
        return new JSONArray(graph.getString("posts", "[]"));
    }

    private YourGameActivity loggedIn() {
        YourGameActivity game = startGame();
        game.Facebook_login();
        return game;
    }

    @Test
    public void keptTokenReopensTheSessionSilentlyAtStart() {
        assertFalse(startGame().IsValidSession());
        assertTrue(logs("Facebook").contains("install ping for app YOUR_FACEBOOK_APP_ID"));
        loggedIn();
        // Dropping the active session while the token stays stored means a restart must reopen the
        // session from the kept token.
        Session.setActiveSession(null);
        YourGameActivity restarted = startGame();
        assertTrue(restarted.IsValidSession());
        // The silent reopen must not send the web-login message.
        assertFalse(messages().contains("PhonePlugin\tFB_OnLoginFromWeb\t"));
    }

    @Test
    public void loginOpensLogoutClosesAndLoginAgainComesFromTheWeb() {
        YourGameActivity game = loggedIn();
        assertTrue(game.IsValidSession());
        game.Facebook_Logout();
        idle();
        assertFalse(game.IsValidSession());
        assertFalse(messages().contains("PhonePlugin\tFB_OnLoginFromWeb\t"));
        // After a logout, logging in again goes through the web and sends FB_OnLoginFromWeb.
        game.Facebook_login();
        assertTrue(game.IsValidSession());
        assertTrue(messages().contains("PhonePlugin\tFB_OnLoginFromWeb\t"));
    }

    @Test
    public void meSendsTheUserIdOnlyWhenThereIsAUser() {
        YourGameActivity game = loggedIn();
        // With no "me" entry stored, nothing is sent.
        game.Facebook_Me_U();
        idle();
        assertFalse(messages().toString().contains("OnFacebook_Me_U"));
        graph.edit().putString("me", "{\"id\":\"1001\",\"name\":\"Player One\"}").commit();
        game.Facebook_Me_U();
        idle();
        // Only the id is sent, not the name.
        assertEquals("PhonePlugin\tOnFacebook_Me_U\t1001", last());
    }

    @Test
    public void wallPostIsStoredOnAnOpenSessionAndFailsOnAClosedOne() throws Exception {
        YourGameActivity game = loggedIn();
        game.PostToMeWall("Soup!", "http://127.0.0.1/soup.png", "Soup", "A soup", "http://127.0.0.1/");
        idle();
        assertTrue(messages().contains("PhonePlugin\tOn_Posting_Result_Android_Sucess\t"));
        assertEquals("Soup!", posts().getJSONObject(0).getString("message"));
        // The stored link is PostToMeWall's fifth argument.
        assertEquals("http://127.0.0.1/", posts().getJSONObject(0).getString("link"));

        game.Facebook_Logout();
        idle();
        game.PostToMeWall("Again", "", "", "", "");
        idle();
        // On a closed session the post fails and nothing is stored, so there is still only one
        // post.
        assertTrue(messages().contains("PhonePlugin\tOn_Posting_Result_Android_Fail\t"));
        assertEquals(1, posts().length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPostSendsTheImageAndSkipsWhatIsNoImage() throws Exception {
        YourGameActivity game = loggedIn();
        File notImage = File.createTempFile("note", ".txt");
        Files.write(notImage.toPath(), "not an image".getBytes());
        game.PostToMeImageWall("Look", notImage.getPath());
        idle();
        // A file that does not decode as an image posts nothing.
        assertEquals(0, posts().length());

        File photo = File.createTempFile("dish", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        game.PostToMeImageWall("Look", photo.getPath());
        idle();
        JSONObject post = posts().getJSONObject(0);
        // An image post is stored under the path me/photos, and the picture is kept as Base64.
        assertEquals("me/photos", post.getString("path"));
        assertTrue(Base64.decode(post.getString("picture"), Base64.DEFAULT).length > 0);
        assertTrue(messages().contains("PhonePlugin\tOn_Posting_Result_Android_Sucess\t"));
    }

    /** Presses the invite dialog's button: 1 Send, 2 Cancel. */
    private static void press(int button) {
        // The dialog's content holds a ViewGroup whose children at index 1 and 2 are Send and
        // Cancel.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
        idle();
    }

    @Test
    public void inviteSendsTheInvitedFriendsOrCancel() {
        graph.edit().putString("friends", "[{\"id\":\"2001\",\"name\":\"Amy\"},{\"id\":\"2002\",\"name\":\"Bo\"}]").commit();
        YourGameActivity game = loggedIn();
        game.inviteFriends_U("Come and cook");
        press(1);
        // Send invites every stored friend and reports the result as JSON to FacebookManager, not
        // PhonePlugin.
        assertEquals("FacebookManager\tResultInviteFriend_J\t{\"Result\":\"ok\",\"InviteFriends\":[{\"FacebookId\":\"2001\"},{\"FacebookId\":\"2002\"}]}",
                last());
        game.inviteFriends_U("Come and cook");
        press(2);
        assertEquals("FacebookManager\tResultInviteFriend_J\t{\"Result\":\"cancel\"}", last());
    }

    @Test
    public void friendsAreSentOnAnOpenSessionOnly() {
        graph.edit().putString("friends", "[{\"id\":\"2001\",\"name\":\"Amy\"},{\"id\":\"2002\",\"name\":\"Bo\"}]").commit();
        YourGameActivity game = startGame();
        game.FacebookGetFriends();
        idle();
        // With no open session, no friend messages are sent at all.
        assertFalse(messages().toString().contains("OnGetFacebookFriend"));

        game.Facebook_login();
        game.getFriendList();
        idle();
        // The last four messages are a start marker, one "id|name" line for each friend in stored
        // order, and an end marker.
        List<String> sent = messages().subList(messages().size() - 4, messages().size());
        assertEquals(Arrays.asList("PhonePlugin\tOnGetFacebookFriendsStart\t", "PhonePlugin\tOnGetFacebookFriend\t2001|Amy",
                "PhonePlugin\tOnGetFacebookFriend\t2002|Bo", "PhonePlugin\tOnGetFacebookFriendEnd\t"), sent);
    }
}
