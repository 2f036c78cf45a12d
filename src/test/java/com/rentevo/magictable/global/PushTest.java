/*
 * Exercises push handling on Robolectric: deliver hands each intent straight to GCMIntentService's
 * onHandleIntent, so it is fully handled before the next line runs. Alarms, notifications and
 * PushActivity's dialog are then read back through their shadows, and scheduled alarms are fed
 * into deliver as if they had fired.
 */
package com.rentevo.magictable.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentevo.lib.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.List;

/** Push opt-in, local push, registration, messages, the push dialog and popup view. */
public class PushTest extends GameTestSupport {


    /** Hands the intent to the push service as its worker thread does. */
    private static void deliver(Intent intent) throws Exception {
        // create() runs only onCreate; onStartCommand is never called, so the IntentService worker
        // never sees the intent.
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().get();
        // onHandleIntent is protected and declared on IntentService, so it is looked up there;
        // invoke still runs GCMIntentService's override, and anything it throws arrives wrapped in
        // InvocationTargetException.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
    }

    private static Intent message(String sender, String msg) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("sender", sender).putExtra("msg", msg);
    }

    /**
     * Reads what is currently posted, so get(0) is meaningful only after exactly one message has
     * been delivered.
     */
    private List<Notification> notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushOptInIsKept() {
        YourGameActivity game = startGame();
        assertTrue(game.isUserAcceptC2dm());
        game.setUserAcceptC2dm(false);
        assertFalse(game.isUserAcceptC2dm());
    }

    @Test
    public void localPushFiresAsANotificationAndCancelRemovesIt() throws Exception {
        YourGameActivity game = startGame();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // Read before scheduling: the last argument 60 is seconds, so the trigger should be now
        // plus 60000 ms, e.g. 1060000 for a now of 1000000, and the 5000 ms slack covers time
        // spent inside the call.
        long now = System.currentTimeMillis();
        game.setLocalPushNotification(7, "Dinner", "Chef", "Soup is ready", "", 60);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 5000);

        // operation is the alarm's PendingIntent; its saved intent is what would be broadcast when
        // it fires, and deliver hands it to the service in its place.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Chef", fired.getStringExtra("sender"));
        deliver(fired);
        assertEquals("Soup is ready", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("msg"));

        // Cancels by the same id 7; the null check also requires that no other alarm is pending.
        game.cancelLocalPushNotification(7);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void registrationReachesTheMessageServerAndUnregistrationClearsIt() throws Exception {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        deliver(new Intent(registration).putExtra("registration_id", "APA91-reg"));
        assertTrue(GCMRegistrar.isRegisteredOnServer(context));

        deliver(new Intent(registration).putExtra("unregistered", context.getPackageName()));
        assertFalse(GCMRegistrar.isRegisteredOnServer(context));
        // The first unregistration clears the flag without that line; the repeat, arriving while
        // already unregistered, is the one that logs it.
        assertFalse(logs("#GvLib##").contains("Ignoring onUnregistered callback"));
        deliver(new Intent(registration).putExtra("unregistered", context.getPackageName()));
        assertTrue(logs("#GvLib##").contains("Ignoring onUnregistered callback"));
    }

    @Test
    public void messageShowsTheCustomNotificationOpeningPushActivity() throws Exception {
        deliver(message("Chef", "Soup is ready"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // contentView is a RemoteViews; apply inflates it under a throwaway FrameLayout so its
        // text fields can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("Chef", ((TextView) shown.findViewById(R.id.noti_sender)).getText().toString());
        // Only the shape is checked, two digits, a colon, two digits such as 09:05, since the time
        // shown follows the clock.
        assertTrue(((TextView) shown.findViewById(R.id.noti_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("Soup is ready", ((TextView) shown.findViewById(R.id.noti_message)).getText().toString());
        assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Soup is ready", open.getStringExtra("msg"));
    }

    @Test
    public void deletedMessagesAndErrorsReachTheirHandlers() throws Exception {
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
        deliver(new Intent(received).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        // SERVICE_NOT_AVAILABLE takes the recoverable path only, ACCOUNT_MISSING the plain error
        // path, and none of the three deliveries posts a notification.
        deliver(new Intent(registration).putExtra("error", "SERVICE_NOT_AVAILABLE"));
        deliver(new Intent(registration).putExtra("error", "ACCOUNT_MISSING"));
        List<String> log = logs("#GvLib##");
        assertTrue(log.contains("Received deleted messages notification"));
        assertTrue(log.contains("Received recoverable error: SERVICE_NOT_AVAILABLE"));
        assertFalse(log.contains("Received error: SERVICE_NOT_AVAILABLE"));
        assertTrue(log.contains("Received error: ACCOUNT_MISSING"));
        assertTrue(notifications().isEmpty());
    }

    /**
     * The given extras go onto an explicit PushActivity intent; setup() runs create, start and
     * resume, so the dialog is already showing on return.
     */
    private PushActivity openPush(Intent extras) {
        return Robolectric.buildActivity(PushActivity.class, new Intent(context, PushActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void pushDialogOkOpensTheCallbackUrlAndCancelCloses() {
        // When a callback address is given, OK opens it with ACTION_VIEW, and bigContentText
        // replaces msg as the dialog text.
        PushActivity push = openPush(message("Chef", "Soup").putExtra("bigContentText", "Soup of the day is ready").putExtra("callback", "http://127.0.0.1/news"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Chef", shadowOf(dialog).getTitle().toString());
        assertEquals("Soup of the day is ready", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent started = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/news", started.getDataString());
        assertTrue(push.isFinishing());

        push = openPush(message("Chef", "Soup").putExtra("bigContentText", "short").putExtra("callback", "http://").putExtra("rightbtn", "Later"));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Soup", shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DRMLicensing.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());

        push = openPush(message("Chef", "Soup"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Started activities are popped as they are read, so null means this click started
        // nothing.
        assertNull(shadowOf(push).getNextStartedActivity());
        assertTrue(push.isFinishing());
    }

    @Test
    public void popupViewHoldsYesAndNoButtonsWithPressedStates() throws Exception {
        deliver(message("Chef", "Soup"));
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, open).setup().get();
        FrameLayout popup = push.getCustomView(push);
        ViewGroup box = popup.findViewById(2222);
        assertTrue(box.findViewById(3333) instanceof TextView);
        // Child 1 of the box is the button row; its children 0 and 1 are the no and yes buttons,
        // in the order of the expected rows.
        ViewGroup buttons = (ViewGroup) box.getChildAt(1);
        // Each row gives the pressed drawable first, then the plain one, matching the
        // StateListDrawable's own state order.
        int[][] expected = { { R.drawable.btt_no_over, R.drawable.btt_no }, { R.drawable.btt_yes_over, R.drawable.btt_yes } };
        for (int i = 0; i < 2; i++) {
            StateListDrawable states = (StateListDrawable) buttons.getChildAt(i).getBackground();
            assertEquals(2, states.getStateCount());
            assertEquals(android.R.attr.state_pressed, states.getStateSet(0)[0]);
            for (int s = 0; s < 2; s++) {
                assertEquals(expected[i][s], shadowOf(states.getStateDrawable(s)).getCreatedFromResId());
            }
        }
    }
}
