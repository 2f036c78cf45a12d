/*
 * Base for every game test, run under Robolectric. Before each test, resetSingletons clears static
 * state that would otherwise carry over from test to test: SDK data, paid purchases and the active
 * Facebook session. startGame drives YourGameActivity through its launch lifecycle and drains the
 * main looper. The message helpers read ShadowLog entries, so assertions see every message logged
 * under a tag since the test began. Work started by a call usually ends in a posted task, so tests
 * call idle or idleUntil before they assert.
 */
package com.rentevo.magictable.global;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.Session;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts the game screen as Android does and reads what Unity was sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityController<YourGameActivity> controller;

    @Before
    public void resetSingletons() throws Exception {
        staticField(Class.forName("com.jaldeto.hiddencardsdk.HiddenCard_Data"), "data").set(null, null);
        ((Map<?, ?>) staticField(com.example.android.trivialdrivesample.util.IabHelper.class, "paid").get(null)).clear();
        Session.setActiveSession(null);
    }

    static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible is needed because these fields are private. getDeclaredField also works
        // for instance fields when the caller passes an object to get.
        field.setAccessible(true);
        return field;
    }

    protected YourGameActivity startGame() {
        // setup runs create, start, post-create, resume and makes the activity visible.
        controller = Robolectric.buildActivity(YourGameActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs only the tasks already due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms, about 5 seconds, without failing. The caller's next
        // assertion reports the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Every UnitySendMessage so far, as "object\tmethod\targument". */
    protected static List<String> messages() {
        return logs("UnitySendMessage");
    }

    protected static String last() {
        List<String> sent = messages();
        // Throws when nothing has been sent yet, because get(-1) is out of range.
        return sent.get(sent.size() - 1);
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
