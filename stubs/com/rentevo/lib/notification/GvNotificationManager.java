/*
 * Stand-in for the maker's notification manager: posts a pushed message as a real notification
 * with the app's custom view, icon and sound, opening the app's PushActivity with the message's
 * extras. Nothing is shown while the player has turned push off.
 */
package com.rentevo.lib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.rentevo.lib.manager.GvDataManager;

public class GvNotificationManager {

    private static final String CHANNEL = "push";

    private static final GvNotificationManager instance = new GvNotificationManager();

    private int nextId = 1;

    public static GvNotificationManager shared() {
        return instance;
    }

    public void showNotification(Context context, Intent message, RemoteViews contentView) {
        if (!GvDataManager.shared().isUserAcceptC2dm(context)) {
            return;
        }
        String soundName = message.getStringExtra("soundUri");
        Uri sound = soundName == null ? null
                : "default".equals(soundName) ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(soundName);

        Intent open = new Intent();
        open.setClassName(context, context.getPackageName() + ".PushActivity");
        open.putExtras(message.getExtras());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = nextId++;
        PendingIntent content = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context).setSound(sound);
        }
        Notification notification = builder
                .setSmallIcon(message.getIntExtra("iconId", android.R.drawable.stat_notify_chat))
                .setContent(contentView)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
