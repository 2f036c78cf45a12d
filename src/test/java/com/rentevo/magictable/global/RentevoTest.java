/*
 * Drives the Rentevo features through a started YourGameActivity: each test calls its public
 * methods and runs the main looper with idle() so posted UI work happens. It then checks views,
 * started intents, the #GvLib## log or messages(). The messages() entries are tab-joined strings
 * of PhonePlugin, a callback name and an argument, matched as exact text.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.cpi.RentevoGift;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Logo, news banners, gifts and offerwall, Live login, button and friends. */
public class RentevoTest extends GameTestSupport {

    @Test
    public void logoShowsWithItsSoundAndEndsAfterThreeSeconds() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Every media source gets a 500 ms duration and no preparation delay; without a MediaInfo,
        // Robolectric's player will not accept the data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        YourGameActivity game = startGame();
        // The logo's end is checked later through the #GvLib## log, so debug logging is switched
        // on first.
        GvUtils.setDebugLogEnable(true);
        game.showRentevoLogo();
        idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The logo is the content frame's third child; after three seconds the frame is back to
        // two children, so the logo view is removed, not just hidden.
        TextView logo = (TextView) content.getChildAt(2);
        assertEquals("Rentevo", logo.getText().toString());
        assertTrue(logo.isShown());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, content.getChildCount());
        assertTrue(logs("#GvLib##").contains("|YourAndroidActivity onRentevoLogoEnd\t\t "));
    }

    @Test
    public void newsBannersShowAndHideByAddressId() {
        YourGameActivity game = startGame();
        // The same number names a banner for show, hide and IsBannerVisible; 1649 was never shown,
        // so it reads false.
        game.showNewsBanner(1651);
        idle();
        assertTrue(game.IsBannerVisible(1651));
        assertFalse(game.IsBannerVisible(1649));
        game.hideNewsBanner(1651);
        idle();
        assertFalse(game.IsBannerVisible(1651));

        game.showNewsBanner(1649);
        game.showNewsBanner(1650);
        game.showNewsBanner(1651);
        // All three shows and the hideAll run before one idle, so the check holds only if the
        // hiding takes effect after the shows.
        game.hideAllNewsBanner();
        idle();
        assertFalse(game.IsBannerVisible(1649) || game.IsBannerVisible(1650) || game.IsBannerVisible(1651));
        assertFalse(game.IsBannerVisible(4242));
    }

    @Test
    public void giftsAnswerUnityWithTheGiftOrTheReason() throws Exception {
        YourGameActivity game = startGame();
        game.requestRentevoGift();
        idle();
        assertTrue(messages().contains("PhonePlugin\tonGetGiftFailed\t" + RentevoGift.NO_SERVER));
        game.onGetGift(new JSONObject("{ \"gift\": 3, \"items\": [1, 2] }"));
        // The JSON is forwarded compact: Android's JSONObject keeps insertion order and writes no
        // spaces, so gift then items becomes exactly this text.
        assertTrue(messages().contains("PhonePlugin\tonGetGift\t{\"gift\":3,\"items\":[1,2]}"));
        game.onGetGift(null);
        assertTrue(messages().contains("PhonePlugin\tonGetGiftFailed\tnull json"));
    }

    @Test
    public void offerButtonShowsHidesAndOpensTheOfferwall() {
        YourGameActivity game = startGame();
        // Taken before showOfferButton; the checks below show that the view registered under 1 is
        // the offer button.
        View button = GvViewController.shared().getView(1);
        game.showOfferButton();
        idle();
        assertTrue(button.isShown());
        game.hideOfferButton();
        idle();
        // Hiding sets GONE, not INVISIBLE, and leaves the offerwall itself enabled.
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(game.GetOfferwallEnabled());

        game.ShowOfferScreen();
        idle();
        AlertDialog offerwall = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offerwall", shadowOf(offerwall).getTitle().toString());
        assertTrue(offerwall.isShowing());
    }

    /**
     * Types the id into the latest dialog's first EditText and the password into its second,
     * presses the given button, then runs the looper.
     */
    private static void login(String id, String pw, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(id);
        ((EditText) form.getChildAt(1)).setText(pw);
        dialog.getButton(button).performClick();
        idle();
    }

    private static List<String> liveEvents() {
        List<String> events = new ArrayList<String>();
        for (String message : messages()) {
            if (message.startsWith("PhonePlugin\tRentevoLiveOnEvent\t")) {
                events.add(message.substring(message.lastIndexOf('\t') + 1));
            }
        }
        return events;
    }

    @Test
    public void liveLoginReportsItsEventsOnceUnityListensAndIsKept() {
        YourGameActivity game = startGame();
        assertEquals(0, game.isRentevoLiveLogined());
        game.requestRentevoLiveLogin();
        idle();
        login("chef", "secret", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, game.isRentevoLiveLogined());
        assertEquals("chef", game.getRentevoLiveID());
        assertEquals("secret", game.getRentevoLivePW());
        // The login succeeded, yet no event was recorded; events show up once setUnityListerner
        // has been called.
        assertTrue(liveEvents().isEmpty());

        game.setUnityListerner("x");
        game.requestRentevoLiveLogin();
        idle();
        // Each request emits LOGIN_START; OK with an empty password gives LOGIN_FAIL, the negative
        // button LOGIN_CANCEL, and a full id and password LOGIN_SUCCESS.
        login("chef", "", AlertDialog.BUTTON_POSITIVE);
        game.requestRentevoLiveLogin();
        idle();
        login("", "", AlertDialog.BUTTON_NEGATIVE);
        game.requestRentevoLiveLogin();
        idle();
        login("cook", "pw2", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("LIVE_EVENT_LOGIN_START", "LIVE_EVENT_LOGIN_FAIL", "LIVE_EVENT_LOGIN_START",
                "LIVE_EVENT_LOGIN_CANCEL", "LIVE_EVENT_LOGIN_START", "LIVE_EVENT_LOGIN_SUCCESS"), liveEvents());

        // A fresh activity still reads cook: the latest successful login replaced chef and
        // outlives the activity that made it.
        YourGameActivity next = startGame();
        assertEquals(1, next.isRentevoLiveLogined());
        assertEquals("cook", next.getRentevoLiveID());
    }

    @Test
    public void liveButtonShowsHidesAndOpensLive() {
        YourGameActivity game = startGame();
        View button = game.findViewById(R.id.buttonLive);
        game.hideRentevoLive();
        idle();
        assertFalse(button.isShown());
        game.showRentevoLive();
        idle();
        assertTrue(button.isShown());
        game.requestRentevoLiveOpen();
        idle();
        Intent live = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("rentevolive", live.getData().getScheme());
    }

    @Test
    public void friendListIsSentBetweenStartAndEnd() throws Exception {
        YourGameActivity game = startGame();
        game.requestMyFriendList();
        // With no list fetched yet, the call sends Start with {"empty":true} and then End right
        // away; they sit at entries 1 and 2.
        assertEquals(Arrays.asList("PhonePlugin\tonGetFriendListStart\t{\"empty\":true}", "PhonePlugin\tonGetFriendListEnd\t"), messages().subList(1, 3));

        game.onGetFriendList(new JSONObject("{\"list\":[{\"user_seq\":7,\"gl_id\":\"amy\",\"image_idx\":2,\"user_pic\":\"p.png\"},{\"user_seq\":9,\"gl_id\":\"bo\"}]}"));
        List<String> sent = messages().subList(3, 7);
        assertTrue(sent.get(0).startsWith("PhonePlugin\tonGetFriendListStart\t"));
        // Each friend becomes one entry user_seq|gl_id|image_idx|user_pic with missing fields left
        // empty, so bo, lacking image_idx and user_pic, gives 9|bo||.
        assertEquals(Arrays.asList("PhonePlugin\tonGetFriendList\t7|amy|2|p.png", "PhonePlugin\tonGetFriendList\t9|bo||",
                "PhonePlugin\tonGetFriendListEnd\t"), sent.subList(1, 4));
    }
}
