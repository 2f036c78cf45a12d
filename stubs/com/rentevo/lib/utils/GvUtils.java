/*
 * Stand-in for the maker's utilities: a switchable debug log, the device's identifiers, and
 * local push notifications set with AlarmManager that, when they fire, deliver a GCM RECEIVE
 * intent to the app's GCMIntentService, which shows it like a pushed message.
 */
package com.rentevo.lib.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class GvUtils {

    private static final String TAG = "#GvLib##";

    private static boolean debugLogEnable = true;

    public static void setDebugLogEnable(boolean enable) {
        debugLogEnable = enable;
    }

    public static void log(String message) {
        if (debugLogEnable) {
            Log.d(TAG, message);
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getPhoneNumber(Context context) {
        return telephony(context).getLine1Number();
    }

    public static String getUDID(Context context) {
        return telephony(context).getDeviceId();
    }

    public static String getUUID(Context context) {
        SharedPreferences pref = context.getSharedPreferences("GvUtils", Context.MODE_PRIVATE);
        String uuid = pref.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            pref.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getCarrierName(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    private static PendingIntent localPush(Context context, int id, Intent intent, int flags) {
        intent.setAction("com.google.android.c2dm.intent.RECEIVE");
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        return PendingIntent.getService(context, id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setLocalPushNotification(Context context, int id, String title, String sender,
            String message, String callbackUrl, int seconds) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("sender", sender);
        intent.putExtra("msg", message);
        intent.putExtra("callback", callbackUrl);
        PendingIntent pending = localPush(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pending);
        log("local push " + id + " in " + seconds + " s");
    }

    public static void cancelLocalPushNotification(Context context, int id) {
        PendingIntent pending = localPush(context, id, new Intent(), PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }
}
