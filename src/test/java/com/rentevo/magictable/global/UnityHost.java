/*
 * Works as a command-line driver run through JUnit. It resolves and starts the launcher activity,
 * prints any dialog it shows, then starts YourGameActivity directly and replays the lines of the
 * calls file against it. Each line names a method and its tab-separated arguments, and settle runs
 * after every call so posted work finishes before the next one.
 */
package com.rentevo.magictable.global;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Plays the Unity game's part (Unity is not here): starts the launcher, then, behind the licence
 * check, the game screen, and calls its methods by name from the file named by -Dcalls (see README).
 */
public class UnityHost extends GameTestSupport {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first activity in this package answering MAIN with the LAUNCHER category; if there
        // is none, get(0) throws.
        String launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        System.out.println("== launcher " + launcher);
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== launcher shows: " + (shown == null ? "nothing" : shadowOf(shown).getMessage()));

        System.out.println("== behind the licence check: YourGameActivity");
        YourGameActivity game = Robolectric.buildActivity(YourGameActivity.class).setup().get();
        settle();
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields: showNewsBanner\t1651 gives the name
            // showNewsBanner and args [1651], and a trailing tab adds an empty argument.
            String[] parts = line.split("\t", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Method method = find(game.getClass(), parts[0], args.length);
            method.setAccessible(true);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i]);
            }
            System.out.println("== call " + line.replace('\t', ' '));
            Object result = method.invoke(game, values);
            settle();
            if (method.getReturnType() != void.class) {
                System.out.println("== " + parts[0] + " returned " + result);
            }
        }
        System.out.println("== 5 s of device time pass");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Searches the class, then each superclass, and returns the first declared method, private
     * ones included, with this name and argument count; between overloads of equal count the pick
     * follows getDeclaredMethods, whose order is unspecified.
     */
    private static Method find(Class<?> type, String name, int arity) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == arity) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + " with " + arity + " arguments");
    }

    /**
     * Only int, float and boolean are parsed; every other type gets the raw string, so a long
     * parameter, for example, fails at invoke. Boolean.parseBoolean gives false for anything but
     * true.
     */
    private static Object convert(Class<?> type, String value) {
        return type == int.class ? (Object) Integer.parseInt(value) : type == float.class ? (Object) Float.parseFloat(value)
                : type == boolean.class ? (Object) Boolean.parseBoolean(value) : value;
    }

    /**
     * Five rounds of idle with a 50 ms real sleep after each, about 250 ms in all, give other
     * threads time to post work that the next idle then runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            idle();
            Thread.sleep(50);
        }
    }
}
