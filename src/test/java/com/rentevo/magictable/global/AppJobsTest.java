/*
 * Tests photo upload, the web view dialog, clipboard copy, the SDK reward callback and the Kakao
 * token store on the game activity from GameTestSupport. Tests that need a network answer call
 * serve, which starts a local HttpServer and records every request in requests. stopServer runs
 * after each test to stop that server and clear the system property that points the SDK at it. The
 * reward tests use start to imitate a new process: it nulls the SDK's static data and calls
 * ApplicationStarted again. They then read the executed flag that the SDK keeps in shared
 * preferences.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaldeto.hiddencardsdk.HiddenCard;
import com.kakao.api.Kakao;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Photo upload, web view, clipboard, the reward callback and Kakao's tokens. */
public class AppJobsTest extends GameTestSupport {

    /**
     * The server's handler adds entries on the server's own thread while the test thread reads
     * them, so the list has to be safe for that.
     */
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private HttpServer server;

    /** A server on 127.0.0.1 that keeps each request ("path body") and answers with the given text. */
    private String serve(final String answer) throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back when the base
        // URL is built. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // ISO_8859_1 maps every byte to one char, so a multipart body with JPEG bytes still
            // compares exactly by startsWith.
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which is not the character count, so it matches
            // the bytes written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // Clearing the property stops a later test from posting to this stopped server.
        System.clearProperty("hiddencard.server");
    }

    @Test
    public void photoIsPickedAndUploadedAsMultipart() throws Exception {
        String url = serve("ok") + "/upload";
        YourGameActivity game = startGame();
        // With no camera feature, SelectPhoto fails at once and sends Fail.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        game.SelectPhoto("me", url);
        assertEquals("PhonePlugin\tOnSelectPhoto\tFail", last());

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        game.SelectPhoto("me", url);
        assertEquals(game.mPhotoRequestCode, shadowOf(game).getNextStartedActivityForResult().requestCode);
        // A cancelled result sends nothing. An OK result with no "data" extra sends one Fail, so
        // the count grows by exactly one.
        int sent = messages().size();
        game.onActivityResult(game.mPhotoRequestCode, Activity.RESULT_CANCELED, null);
        game.onActivityResult(game.mPhotoRequestCode, Activity.RESULT_OK, new Intent());
        assertEquals(sent + 1, messages().size());
        assertEquals("PhonePlugin\tOnSelectPhoto\tFail", messages().get(sent));

        game.onActivityResult(game.mPhotoRequestCode, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The upload finishes on another thread, so the looper is pumped until the Success message
        // appears.
        idleUntil(() -> messages().size() > sent + 1);
        assertEquals("PhonePlugin\tOnSelectPhoto\tSuccess", messages().get(sent + 1));
        // The body starts with the path, then the multipart boundary and the field "theFile". The
        // file name comes from SelectPhoto's first argument plus ".jpg", so "me" gives "me.jpg".
        assertTrue(requests.get(0).startsWith("/upload --*****\r\nContent-Disposition: form-data; name=\"theFile\";filename=\"me.jpg\"\r\n"));
    }

    @Test
    public void webViewShowsTheUrlAndBackClosesIt() {
        YourGameActivity game = startGame();
        game.WebView("http://127.0.0.1/x");
        // The dialog is shown from a task posted to the main looper, so it only exists after idle.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyWebView && dialog.isShowing());
        // MyWebView sets the WebView as its content, so the WebView is the first child of the
        // content frame.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/x", shadowOf(web).getLastLoadedUrl());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clipboardHoldsTheCopiedText() {
        YourGameActivity game = startGame();
        game.ClipboardCopy("hello");
        idle();
        assertEquals("hello", context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    private boolean executed() {
        return context.getSharedPreferences("__HIDDENCARD_SDK__", Context.MODE_PRIVATE).getBoolean("__HIDDENCARD_SDK_EXECUTED__", false);
    }

    /** A fresh start of the SDK, as in a new process, against a server answering the given text. */
    private void start(String answer) throws Exception {
        // With the static data nulled, the next ApplicationStarted behaves as it would in a fresh
        // process.
        staticField(Class.forName("com.jaldeto.hiddencardsdk.HiddenCard_Data"), "data").set(null, null);
        // A server is only made while none exists, so a later call's answer is ignored until the
        // test stops the server and sets it to null.
        if (server == null && answer != null) {
            System.setProperty("hiddencard.server", serve(answer));
        }
        SharedPreferences trace = context.getSharedPreferences("__HIDDENCARD_SDK_TEST_", 0);
        // The trace preferences are cleared so that the wait below cannot end on an entry left
        // over from an earlier run.
        trace.edit().clear().commit();
        HiddenCard.ApplicationStarted(1, context, "ad-7");
        // The wait also ends on the trace entry, so a run that never sets the flag stops early
        // instead of taking all 100 rounds.
        idleUntil(() -> executed() || trace.contains("onPostExecute(result_data)"));
    }

    @Test
    public void rewardCallbackPostsOnceAndIsMarkedOnSuccess() throws Exception {
        // A fixed device id lets the posted form body be matched exactly.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        start("{\"result_code\":\"01\"}");
        assertEquals("/hc/adt/rewardCallBack/HC/run device_id=356938035643809&advert_idx=ad-7", requests.get(0));
        assertTrue(executed());
        // Once the flag is set, neither a second start nor ApplicationEnded posts again, so the
        // count stays at 1.
        HiddenCard.ApplicationStarted(1, context, "ad-7");
        start(null);
        assertEquals(1, requests.size());
        HiddenCard.ApplicationEnded(1, context, "ad-7");
        assertEquals(1, requests.size());
    }

    @Test
    public void rewardCallbackMarksOnlyOnSuccessOrAlreadyRewarded() throws Exception {
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        // No server is started here, so the first callback fails and must leave the flag unset.
        System.setProperty("hiddencard.server", "http://127.0.0.1:9");
        start(null);
        assertFalse(executed());
        start("{\"result_code\":\"02\",\"error_code\":\"AAE0001\"}");
        assertFalse(executed());
        // The old server is dropped so that start makes a new one with the next answer.
        server.stop(0);
        server = null;
        System.clearProperty("hiddencard.server");
        // An error_code of AAE0006 sets the flag, while AAE0001 above did not.
        start("{\"result_code\":\"02\",\"error_code\":\"AAE0006\"}");
        assertTrue(executed());

        context.getSharedPreferences("__HIDDENCARD_SDK__", 0).edit().clear().commit();
        // With no device id the flag is still set, but no third request reaches the server.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId(null);
        start(null);
        assertTrue(executed());
        assertEquals(2, requests.size());
    }

    @Test
    public void kakaoClientHoldsTheSavedTokensAndSavesTheirChanges() throws Exception {
        // Clearing the static client makes getKakao build a new one from the tokens saved just
        // below.
        staticField(KakaoManager.class, "kakao").set(null, null);
        SharedPreferences pref = context.getSharedPreferences(C.PREF_KEY, Context.MODE_PRIVATE);
        pref.edit().putString("access_token", "a1").putString("refresh_token", "r1").commit();
        Kakao kakao = KakaoManager.getKakao(context);
        assertSame(kakao, KakaoManager.getKakao(context));
        assertEquals("a1", pref.getString("access_token", null));
        // setTokens writes through to the preferences at once, and nulls leave no value stored.
        kakao.setTokens("a2", "r2");
        assertEquals("a2", pref.getString("access_token", null));
        assertEquals("r2", pref.getString("refresh_token", null));
        kakao.setTokens(null, null);
        assertNull(pref.getString("access_token", null));
        assertNull(pref.getString("refresh_token", null));
    }
}
