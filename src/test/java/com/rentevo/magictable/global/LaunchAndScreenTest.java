/*
 * Tests launch through DRMLicensing, the game screen's layout and lifecycle, key handling, the
 * Unity bridge and the device info calls. Unity's side is seen through log lines under the tags
 * "Unity" and "UnitySendMessage". Tests that change JVM-wide state, such as the default locale,
 * put it back in a finally block. Telephony and settings values are set on shadows before the
 * calls, so each expected answer is known.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Collections;
import java.util.Locale;

/** Launch, game screen, keys, bridge, device info. */
public class LaunchAndScreenTest extends GameTestSupport {

    @Test
    public void launcherSetsProfileKeepsUriAndIsRefused() {
        // The launch carries a data URI, which DRMLicensing keeps in its static
        // mMessageExecuteUrl.
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("magictable://push?id=3"));
        DRMLicensing drm = Robolectric.buildActivity(DRMLicensing.class, launch).setup().get();

        // Setup fills the profile data, so its gid must be the value asserted here.
        assertEquals(17412, GvProfileData.getGid());
        assertEquals("magictable://push?id=3", DRMLicensing.mMessageExecuteUrl);
        // The license is refused: no next screen is started and a refusal dialog is shown.
        assertNull(shadowOf(drm).getNextStartedActivity());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(GvDrmActivity.REFUSAL, shadowOf(refusal).getMessage().toString());
        // The launcher keeps running until the dialog's positive button is pressed.
        assertFalse(drm.isFinishing());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(drm.isFinishing());
    }

    @Test
    public void gameScreenHostsUnityUnderTheOverlayAndPausesAndResumesIt() throws Exception {
        YourGameActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // UnityPlayer is the first child of the content frame, and mainLayout is added after it,
        // so mainLayout is drawn on top.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(content.getChildAt(1), game.findViewById(R.id.mainLayout));
        assertTrue(game.findViewById(R.id.buttonLive).isShown());
        // Starting the game sends the sound-resume message once.
        assertEquals(1, Collections.frequency(messages(), "PhonePlugin\tonGameResume\tDo Sound Resume!!"));

        controller.pause();
        assertEquals(1, Collections.frequency(logs("Unity"), "pause"));
        // pause and stop each pause Unity, so the count reaches 2.
        controller.stop();
        assertEquals(2, Collections.frequency(logs("Unity"), "pause"));
        // The resume after restart is the second one, counting the one at launch, and it sends a
        // second sound-resume message.
        controller.restart().resume();
        assertEquals(2, Collections.frequency(logs("Unity"), "resume"));
        assertEquals(2, Collections.frequency(messages(), "PhonePlugin\tonGameResume\tDo Sound Resume!!"));
        controller.pause().stop().destroy();
        // After destroy the player field is null. staticField reads it from this instance.
        assertNull(staticField(YourGameActivity.class, "mUnityPlayer").get(game));
    }

    private static KeyEvent down(int code) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, code);
    }

    @Test
    public void volumeKeysChangeMusicVolumeAndOtherKeysGoToUnity() {
        YourGameActivity game = startGame();
        AudioManager audio = game.getSystemService(AudioManager.class);
        // Each volume key changes the music stream by one step, 5 to 4 and back to 5, and is
        // consumed without reaching Unity.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down(KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down(KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(logs("Unity").contains("key down " + KeyEvent.KEYCODE_VOLUME_UP));

        // Back is consumed. Back (4), A (29) down and up, and a character event all reach Unity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK)));
        game.onKeyDown(KeyEvent.KEYCODE_A, down(KeyEvent.KEYCODE_A));
        game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event with key code 0, which is logged as "key
        // multiple 0".
        game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        assertTrue(logs("Unity").containsAll(java.util.Arrays.asList("key down 4", "key down 29", "key up 29", "key multiple 0")));
    }

    @Test
    public void callUnitySendsTheMessageAndGameExitFinishes() {
        YourGameActivity game = startGame();
        game.CallUnity("OnScore", "42");
        // CallUnity sends to PhonePlugin with the given method and argument.
        assertTrue(messages().contains("PhonePlugin\tOnScore\t42"));
        game.GameExit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void deviceCallsAnswerFromTheDevice() {
        YourGameActivity game = startGame();
        ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
        phone.setLine1Number("+821012345678");
        phone.setDeviceId("356938035643809");
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The MAC is read from the same WifiManager, so the expected value matches whatever the
        // shadow returns.
        String mac = game.getSystemService(WifiManager.class).getConnectionInfo().getMacAddress();

        assertEquals("+821012345678", game.getPhoneNumber());
        assertEquals("+821012345678", game.GetPhoneNumber());
        assertEquals("356938035643809", game.getUDID());
        // getUUID must give the same value on every call.
        assertEquals(game.getUUID(), game.getUUID());
        assertEquals(Locale.getDefault().getLanguage(), game.getLanguage());
        assertEquals(mac, game.getMacAddress());
        assertEquals(Build.MODEL, game.GetPhoneModel());
        assertEquals("0", game.GetMyGcmId());
        game.GetSponserPayInfo();
        // The sponsor info joins device id, ANDROID_ID and MAC with newlines.
        assertTrue(messages().contains("PhonePlugin\tonGetSponserPayInfo\t356938035643809\n9774d56d682e549c\n" + mac));
    }

    @Test
    public void countryCodeIsSimplifiedChineseOnlyForChineseSimCountries() {
        YourGameActivity game = startGame();
        ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));
        // The default locale is JVM-wide, so it is restored in finally even if an assertion fails.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.CHINESE);
            for (String country : new String[] { "cn", "sg", "my" }) {
                phone.setSimCountryIso(country);
                // With a Chinese locale, sim countries cn, sg and my all give "zh-hans".
                assertEquals("zh-hans", game.GetCountryCode());
            }
            phone.setSimCountryIso("tw");
            // GetCountryCode2 returns the sim country as it is, while GetCountryCode maps tw to
            // "zh-hant".
            assertEquals("tw", game.GetCountryCode2());
            assertEquals("zh-hant", game.GetCountryCode());
            Locale.setDefault(Locale.KOREAN);
            phone.setSimCountryIso("cn");
            // A Korean locale gives "ko" even with a cn sim, so the sim only matters for Chinese.
            assertEquals("ko", game.GetCountryCode());
        } finally {
            Locale.setDefault(before);
        }
    }
}
