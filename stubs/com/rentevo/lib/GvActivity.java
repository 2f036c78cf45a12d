/*
 * Stand-in for the maker's game-activity base (the maker's library is not served). It keeps the
 * running game activity, tells the game when it comes back (onGameResume, from onResume) and
 * when the Rentevo logo ends, and reports the display's size.
 */
package com.rentevo.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.rentevo.lib.manager.GvDataManager;

public class GvActivity extends Activity {

    public static Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        GvDataManager.shared().setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onGameResume();
    }

    public void onGameResume() {
    }

    public void onRentevoLogoEnd() {
    }

    public String getResolution() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
