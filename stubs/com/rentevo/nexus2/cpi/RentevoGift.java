/*
 * Stand-in for the maker's offerwall and gift service, an ad service whose server is not here:
 * the offerwall button and screen work, the offerwall opens empty, and a gift request answers
 * that no gift could be fetched.
 */
package com.rentevo.nexus2.cpi;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

public class RentevoGift {

    public static final String NO_SERVER = "no offer server";

    private static Activity activity;
    private static ImageButton offerwallButton;
    private static RentevoGiftListener listener;

    public static void connect(Activity act, String appId, int gid, byte saleCd, byte company) {
        activity = act;
        GiftData.isOfferwallEnabled = true;
        Log.i("RentevoGift", "connect " + appId + " gid " + gid + " sale " + saleCd + " company " + company);
    }

    public static void setOfferwallButton(ImageButton button) {
        offerwallButton = button;
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestOffer();
            }
        });
    }

    public static void setGiftListener(RentevoGiftListener giftListener) {
        listener = giftListener;
    }

    public static void setConfirmType(int type) {
    }

    public static void startSession() {
        Log.i("RentevoGift", "start session");
    }

    public static void endSession() {
        Log.i("RentevoGift", "end session");
    }

    public static void showOfferButton() {
        offerwallButton.setVisibility(View.VISIBLE);
    }

    public static void hideOfferButton() {
        offerwallButton.setVisibility(View.GONE);
    }

    public static void requestOffer() {
        if (GiftData.isOfferwallEnabled) {
            new AlertDialog.Builder(activity).setTitle("Offerwall").setMessage("No offers")
                    .setPositiveButton("Close", null).show();
        }
    }

    public static void requestRentevoGift() {
        if (listener != null) {
            listener.onGetGiftFailed(NO_SERVER);
        }
    }
}
