/*
 * Stand-in for the maker's data manager: the player's push opt-in (on until turned off) and the
 * app's drawables by name, from the application context that the library's entry points give it.
 */
package com.rentevo.lib.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class GvDataManager {

    private static final GvDataManager instance = new GvDataManager();

    private Context context;

    public static GvDataManager shared() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isUserAcceptC2dm(Context context) {
        setContext(context);
        return context.getSharedPreferences("GvDataManager", Context.MODE_PRIVATE).getBoolean("accept_c2dm", true);
    }

    public void setUserAcceptC2dm(Context context, boolean accept) {
        setContext(context);
        context.getSharedPreferences("GvDataManager", Context.MODE_PRIVATE).edit().putBoolean("accept_c2dm", accept).commit();
    }

    public Drawable getDrawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
