/*
 * Stand-in for the Unity engine's player view (the engine is not here). It is the game's content
 * view; instead of running the game it writes what the engine would receive to the log:
 * each UnitySendMessage on one line (object, method, argument), and its pause, resume and keys.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    private final Bundle settings = new Bundle();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnitySendMessage", gameObject + "\t" + method + "\t" + arg);
    }

    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
        Log.i("Unity", "init gles_mode " + glesMode);
    }

    public View getView() {
        return this;
    }

    /**
     * Empty in this stub; Unity's player passes the new configuration on to the engine.
     */
    public void configurationChanged(Configuration newConfig) {
    }

    /**
     * Empty in this stub; Unity's player tells the engine about the focus change.
     */
    public void windowFocusChanged(boolean hasFocus) {
    }

    public void pause() {
        Log.i("Unity", "pause");
    }

    public void resume() {
        Log.i("Unity", "resume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("Unity", "key down " + keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("Unity", "key up " + keyCode);
        return true;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Log.i("Unity", "key multiple " + keyCode);
        return true;
    }
}
