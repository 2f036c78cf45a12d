/*
 * Stand-in for the maker's Live sign-in service (not rebuilt; no Live server here): a local
 * login dialog that keeps id and password, the Live button, and a friend list that is empty.
 * Events: 0 login start, 1 success, -1 fail, -2 cancel.
 */
package com.rentevo.nexus2.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class RentevoLive {

    public interface RentevoLiveEventListener {
        void onEvent(int event);
    }

    public static final int EVENT_LOGIN_CANCEL = -2;
    public static final int EVENT_LOGIN_FAIL = -1;
    public static final int EVENT_LOGIN_START = 0;
    public static final int EVENT_LOGIN_SUCCESS = 1;

    private static final RentevoLive instance = new RentevoLive();

    private Activity activity;
    private int gid;
    private RentevoLiveEventListener eventListener;
    private RentevoLiveButton liveButton;
    private RentevoLiveListener listener;
    private String loginId;
    private String loginPw;

    public static RentevoLive shared() {
        return instance;
    }

    public void initialize(Activity act, int gid, byte saleCd, byte company, int mode) {
        activity = act;
        this.gid = gid;
        loginId = null;
        loginPw = null;
    }

    /** The device's details for the Live server, which is not here: nothing verifies them. */
    public void setVerificationInfo(String phoneNumber, String udid, String uuid, String model,
            String osVersion, String language, String carrier) {
    }

    public void setLiveEventListener(RentevoLiveEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setLiveButton(RentevoLiveButton button) {
        liveButton = button;
    }

    public void setAdditionalInfo(String key, RentevoLiveListener liveListener) {
        listener = liveListener;
    }

    private SharedPreferences store() {
        return activity.getSharedPreferences("RentevoLive", Context.MODE_PRIVATE);
    }

    private void event(int code) {
        if (eventListener != null) {
            eventListener.onEvent(code);
        }
    }

    public void checkLogin() {
        loginId = store().getString("id", null);
        loginPw = store().getString("pw", null);
    }

    /** Opens the login dialog over the given activity, or over the initialized one when null. */
    public void requestLogin(Activity over) {
        Activity host = over != null ? over : activity;
        final EditText id = new EditText(host);
        id.setHint("ID");
        final EditText pw = new EditText(host);
        pw.setHint("Password");
        LinearLayout form = new LinearLayout(host);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(id);
        form.addView(pw);
        AlertDialog dialog = new AlertDialog.Builder(host).setTitle("Rentevo Live").setView(form)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        String i = id.getText().toString();
                        String p = pw.getText().toString();
                        if (i.length() == 0 || p.length() == 0) {
                            event(EVENT_LOGIN_FAIL);
                            return;
                        }
                        loginId = i;
                        loginPw = p;
                        store().edit().putString("id", i).putString("pw", p).commit();
                        event(EVENT_LOGIN_SUCCESS);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        event(EVENT_LOGIN_CANCEL);
                    }
                }).create();
        dialog.show();
        event(EVENT_LOGIN_START);
    }

    public String getLoginId() {
        return loginId;
    }

    public String getLoginPw() {
        return loginPw;
    }

    public boolean isLogined() {
        return loginId != null;
    }

    public void showLiveButton() {
        liveButton.setVisibility(View.VISIBLE);
    }

    public void hideLiveButton() {
        liveButton.setVisibility(View.GONE);
    }

    public void reqeustRentevoLiveApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rentevolive://open?gid=" + gid));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w("RentevoLive", "Live is not installed");
        }
    }

    public void requestMyFriendList() {
        try {
            listener.onGetFriendList(new JSONObject().put("empty", true));
        } catch (JSONException e) {
            Log.w("RentevoLive", e);
        }
    }
}
