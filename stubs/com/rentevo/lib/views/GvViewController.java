/*
 * Stand-in for the maker's view controller: keeps the library's views by id (the offerwall
 * button is view 1, news banners go under their address ids) and puts them into the game's
 * overlay; shows the Rentevo logo (a plain placeholder) with its sound and hides it again.
 */
package com.rentevo.lib.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rentevo.lib.GvActivity;

public class GvViewController {

    public static final int VIEW_OFFERWALL_BUTTON = 1;

    private static final GvViewController instance = new GvViewController();

    private final SparseArray<View> views = new SparseArray<View>();
    private Activity activity;
    private ViewGroup target;
    private View logo;
    private MediaPlayer logoSound;

    public static GvViewController shared() {
        return instance;
    }

    public void initialize(Activity activity) {
        this.activity = activity;
        target = null;
        views.clear();
        ImageButton offerwall = new ImageButton(activity);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xFF6A1B9A));
        states.addState(new int[] {}, new ColorDrawable(0xFFAB47BC));
        offerwall.setBackgroundDrawable(states);
        offerwall.setContentDescription("Offers");
        Bitmap word = Bitmap.createBitmap(dip(48), dip(48), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dip(12));
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(word).drawText("Offers", dip(24), dip(28), paint);
        offerwall.setImageBitmap(word);
        offerwall.setLayoutParams(new FrameLayout.LayoutParams(dip(48), dip(48), Gravity.TOP | Gravity.RIGHT));
        offerwall.setVisibility(View.GONE);
        addView(VIEW_OFFERWALL_BUTTON, offerwall);
    }

    private int dip(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    /** Registers a library view under its id; it joins the target group, now or when one is given. */
    public void addView(int id, View view) {
        views.put(id, view);
        if (target != null) {
            target.addView(view);
        }
    }

    public void addToTargetViewGroup(ViewGroup group) {
        target = group;
        for (int i = 0; i < views.size(); i++) {
            group.addView(views.valueAt(i));
        }
    }

    public View getView(int id) {
        return views.get(id);
    }

    public void showRentevoLogo(int soundResId) {
        TextView view = new TextView(activity);
        view.setText("Rentevo");
        view.setTextColor(Color.WHITE);
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF0D47A1);
        logo = view;
        activity.addContentView(logo, new FrameLayout.LayoutParams(-1, -1));
        logoSound = MediaPlayer.create(activity, soundResId);
        if (logoSound != null) {
            logoSound.start();
        }
    }

    public void hideRentevoLogo() {
        if (logo != null) {
            ((ViewGroup) logo.getParent()).removeView(logo);
            logo = null;
        }
        if (logoSound != null) {
            logoSound.release();
            logoSound = null;
        }
        if (activity instanceof GvActivity) {
            ((GvActivity) activity).onRentevoLogoEnd();
        }
    }
}
