/*
 * Stand-in for the maker's DRM activity. The maker's licence server cannot be had, so the
 * licence check always refuses: the game activity is never started, a dialog says that the
 * licence could not be verified, and the activity finishes when it is closed.
 */
package com.rentevo.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.rentevo.lib.manager.GvDataManager;

public class GvDrmActivity extends Activity {

    public static final String REFUSAL = "The licence could not be verified.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GvDataManager.shared().setContext(this);
    }

    public void startGameActivity() {
        Log.w("GvDrm", REFUSAL);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Licence")
                .setMessage(REFUSAL)
                .setPositiveButton("OK", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
