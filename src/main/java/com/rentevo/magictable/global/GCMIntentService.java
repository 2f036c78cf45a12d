/*
 * Receives push callbacks from the GCM base class and turns them into server token updates and
 * custom notifications. The push type from GvProfileData picks how registration changes are
 * reported: C2DM sends a numbered message through GvMessageManager, and any other type goes
 * through GvGCMServer. Incoming messages get icon, layout id and sound extras added to their
 * intent. generateNotification then renders that intent into a RemoteViews layout with the sender,
 * the local time and the text, and GvNotificationManager posts it. Deleted-message notices and
 * errors are only logged.
 */
package com.rentevo.magictable.global;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.rentevo.lib.gcm.GCMBaseIntentService;
import com.rentevo.lib.gcm.GCMRegistrar;
import com.rentevo.lib.gcm.GvGCMServer;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.notification.GvNotificationManager;
import com.rentevo.lib.profile.GvProfileData;

import java.util.Calendar;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "#GvLib##";

    private static final String NOTI_SOUND_URI = "default";

    private static final int ICON_RES_ID = R.drawable.app_icon;

    private static int count = 0;


    public GCMIntentService() {
        super("");
    }

    /**
     * Fills the custom layout from the "sender" and "msg" extras and the current hour and minute.
     * The same intent, already carrying the extras added in onMessage, is passed on with the view.
     */
    private void generateNotification(Context _context, Intent _intent) {

        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        RemoteViews contentView = new RemoteViews(_context.getPackageName(),
                R.layout.custom_notification);
        contentView.setImageViewResource(R.id.noti_icon, R.drawable.app_icon);
        contentView.setTextViewText(R.id.noti_sender, _intent.getStringExtra("sender"));
        // 24-hour time with both parts zero-padded, so 9 hours 5 minutes shows as "09:05".
        contentView.setTextViewText(R.id.noti_time, pad(mHour) + ":" + pad(mMinute));
        contentView.setTextViewText(R.id.noti_message, _intent.getStringExtra("msg"));

        GvNotificationManager.shared().showNotification(_context, _intent, contentView);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "+========================");
        Log.i(TAG, "| Device registered: regId = " + registrationId);
        Log.i(TAG, "+========================");

        if(GvProfileData.getPushServiceType() == GvProfileData.PUSH_C2DM){
            // Message code 50 reports a new registration id; onUnregistered uses 54 for removal.
            GvMessageManager.shared().sendMessage(50, registrationId, 0, 0);
        }else{
            // 메세지 서버에 Device token 등록
            GvGCMServer.sendGcmRegistrationId(context, registrationId);
        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "+=======================");
        Log.i(TAG, "| Device unregistered : id = " + registrationId);
        Log.i(TAG, "+=======================");

        if(GvProfileData.getPushServiceType() == GvProfileData.PUSH_C2DM){
            GvMessageManager.shared().sendMessage(54, registrationId, 0, 0);
        }else{
            // The token is dropped on the server only when GCMRegistrar records this device as
            // registered there. Otherwise the callback is just logged.
            if(GCMRegistrar.isRegisteredOnServer(context)){
                // 메세지 서버에 Device token 해제
                GvGCMServer.sendGcmUnregistration(context, registrationId);
            }else{
                Log.i(TAG, "Ignoring onUnregistered callback");
            }
        }
    }

    @Override
    protected void onMessage(Context _context, Intent _intent) {
        Log.i(TAG, "Received message" + _intent.getExtras().toString());

        // Added before generateNotification, so the intent given to GvNotificationManager carries
        // the icon resource, the icon's view id in the custom layout and the sound setting.
        _intent.putExtra("iconId", ICON_RES_ID);
        _intent.putExtra("iconLayoutId", R.id.noti_icon);
        _intent.putExtra("soundUri", NOTI_SOUND_URI);

        generateNotification(_context, _intent);

    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);

        // Logs the error, then returns the base class result, which decides whether to retry.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07" and 12 gives "12".
     */
    private String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
}
