/*
 * Shows a push message as a dialog over the lock screen. If the user accepts, it opens either a
 * link carried in the message or the app's DRMLicensing launch activity. onCreate reads the
 * sender, text, button labels, icon and callback from the extras and builds a target intent
 * carrying all of them. The dialog's buttons and its dismissal all end in finishAct. getCustomView
 * builds a separate boxed popup whose buttons use GvDataManager drawables, with sizes passed
 * through getPxFromDip.
 */
package com.rentevo.magictable.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.utils.GvUtils;

public class PushActivity extends Activity {

	public final static String TAG = "#GvLib##PushActivity";

	AlertDialog alert = null;

	PendingIntent pendingIntent;

	Intent _targetIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.v(TAG, "========================");
		Log.v(TAG, "| PushActivity 4");
		Log.v(TAG, "========================");

		// Turns the screen on and lets the dialog appear above the keyguard, for when the device
		// is locked.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		Intent _intent = getIntent();

		Bundle bundle = _intent.getExtras();

		String _sender = bundle.getString("sender");
		String _message = bundle.getString("msg");
		String _bigText = bundle.getString("bigContentText");
		
		// A big text of 11 or more characters replaces the short message; 10 or fewer keep "msg".
		if(_bigText != null && _bigText.length() > 10){
			_message = _bigText;
		}

		String _lbtn = bundle.getString("leftbtn");
		String _rbtn = bundle.getString("rightbtn");
		// getInt returns 0 when "iconId" is absent, and setIcon(0) shows no icon.
		int _iconID = bundle.getInt("iconId");

		// Defaults replace only missing labels; an empty string is kept as is.
		if (_lbtn == null)
			_lbtn = "OK";
		if (_rbtn == null)
			_rbtn = "CANCEL";

		String _callback = bundle.getString("callback");

		// A callback of 8 or more characters is parsed as a URI and opened with ACTION_VIEW.
		// Shorter or missing callbacks fall back to launching DRMLicensing by its class name in
		// this package.
		if (_callback != null && _callback.length() >= 8) {
			_targetIntent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(_callback));
		} else {
			_targetIntent = new Intent(Intent.ACTION_MAIN);
			_targetIntent.setClassName(this, getPackageName() + ".DRMLicensing");
			GvUtils.log("make intent for " + getPackageName() + ".DRMLicensing");
		}

		// Copies every incoming extra, so the opened screen receives the same push data.
		_targetIntent.putExtras(bundle);

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		// Adding Alert Message
		alert = alertBuilder.setTitle(_sender).setMessage(_message)
				.setIcon(_iconID)
				.setPositiveButton(_lbtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// start() runs before finishAct(), so the target is launched while this
						// activity still exists.
						start();
						finishAct();
					}
				})
				.setNegativeButton(_rbtn, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						finishAct();
					}
				}).create();

		// Back presses and outside taps also close the activity, so it does not stay open after
		// its dialog goes away.
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

			public void onDismiss(DialogInterface dialog) {
				finishAct();
			}
		});

		alert.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reached from both buttons and again from the dismiss listener, so a single tap can run it
	 * more than once.
	 */
	public void finishAct() {
		alert.cancel();
		finish();
	}

	public final void start() {
		startActivity(_targetIntent);
	}
	
	/**
	 * Builds a full-screen frame without showing or attaching it. The frame holds a 320x240
	 * vertical box: a weighted message area above a 65-high strip with two 140x65 buttons.
	 */
	public FrameLayout getCustomView(Context context) {
		FrameLayout popupLayout = new FrameLayout(context);
		popupLayout.setId(123123);
		FrameLayout.LayoutParams paramframeMain = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		paramframeMain.gravity = Gravity.TOP | Gravity.LEFT;
		popupLayout.setLayoutParams(paramframeMain);

		popupLayout.setId(1111);
		popupLayout.setVisibility(View.VISIBLE);
		popupLayout.setClickable(true);
		popupLayout.setFocusableInTouchMode(true);
		popupLayout.setPadding(0, 0, 0, 0);
		popupLayout.setBackgroundColor(0xff00ffff);

		// 전제 박스
		LinearLayout boxLayout = new LinearLayout(context);
		boxLayout.setId(2222);

		// getPxFromDip returns its input, so these sizes are raw pixels. The box therefore covers
		// a different share of the screen on each display density.
		LinearLayout.LayoutParams paramframe = new LinearLayout.LayoutParams(
				getPxFromDip(320), getPxFromDip(240));

		paramframe.gravity = Gravity.CENTER;
		boxLayout.setOrientation(LinearLayout.VERTICAL);
		boxLayout.setBackgroundColor(0x8811ffff);
		boxLayout.setVisibility(View.VISIBLE);

		FrameLayout messageLayout = new FrameLayout(context);
		messageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		messageLayout.setBackgroundColor(0xff00ffff);

		FrameLayout.LayoutParams messageParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		messageParam.gravity = Gravity.CENTER;

		TextView infoMessageTextView = new TextView(context);
		infoMessageTextView.setLayoutParams(messageParam);
		infoMessageTextView.setId(3333);
		infoMessageTextView.setTextColor(0xff121212);
		infoMessageTextView.setTextSize(19);
		infoMessageTextView.setGravity(Gravity.CENTER);
		messageLayout.addView(infoMessageTextView);

		LinearLayout.LayoutParams messageLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		messageLayoutParam.weight = 1;
		boxLayout.addView(messageLayout, messageLayoutParam);

		// 적용 버튼
		FrameLayout buttonLayout = new FrameLayout(context);
		FrameLayout.LayoutParams buttonLayoutParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, getPxFromDip(65));
		buttonLayoutParam.gravity = Gravity.CENTER;
		buttonLayout.setLayoutParams(buttonLayoutParam);
		buttonLayout.setBackgroundColor(0xffffF00F);

		ImageButton yesButton = new ImageButton(context);

		FrameLayout.LayoutParams yesButtonParam = new FrameLayout.LayoutParams(
				getPxFromDip(140), getPxFromDip(65));
		yesButtonParam.gravity = Gravity.CENTER;
		// Both buttons are centered in the same strip. This 75 left margin and the no button's 75
		// right margin put their centers 150 apart, which leaves a 10 px gap between the two
		// 140-wide buttons.
		yesButtonParam.leftMargin = getPxFromDip(75);
		yesButton.setLayoutParams(yesButtonParam);

		Drawable btOn = GvDataManager.shared().getDrawable("btt_yes");
		Drawable btOver = GvDataManager.shared().getDrawable("btt_yes_over");

		StateListDrawable drawables = new StateListDrawable();
		// The pressed state is added first because StateListDrawable uses the first entry that
		// matches. The empty state set matches every state, so if it came first it would hide the
		// pressed image.
		drawables.addState(new int[] { android.R.attr.state_pressed }, btOver);
		drawables.addState(new int[] {}, btOn);

		yesButton.setBackgroundDrawable(drawables);

		yesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});


		Button noButton = new Button(context);
		FrameLayout.LayoutParams noButtonParam = new FrameLayout.LayoutParams(
				getPxFromDip(140), getPxFromDip(65));
		noButtonParam.gravity = Gravity.CENTER;
		noButtonParam.rightMargin = getPxFromDip(75);
		noButton.setLayoutParams(noButtonParam);

		btOn = GvDataManager.shared().getDrawable("btt_no");
		btOver = GvDataManager.shared().getDrawable("btt_no_over");

		drawables = new StateListDrawable();
		drawables.addState(new int[] { android.R.attr.state_pressed }, btOver);
		drawables.addState(new int[] {}, btOn);
		noButton.setBackgroundDrawable(drawables);

		noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		buttonLayout.addView(noButton);
		buttonLayout.addView(yesButton);

		boxLayout.addView(buttonLayout);

		popupLayout.addView(boxLayout, paramframe);


		return popupLayout;
	}

	// dip 값을 그대로 픽셀 값으로 사용한다.
	private int getPxFromDip(int _in) {

		return _in;
		
	}

}
