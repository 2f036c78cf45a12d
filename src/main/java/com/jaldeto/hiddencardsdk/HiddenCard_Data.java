/*
 * Holds process-wide state for the reporting: a lazily built singleton reads the device id, picks
 * the server base and fills one Phone_Data. appExecuted checks the persistent executed flag and,
 * while it is false, starts an ExecutedAsyncTask with that Phone_Data.
 */
package com.jaldeto.hiddencardsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class HiddenCard_Data {
	/**
	 * Built by the first Shared call; later calls reuse it and ignore their context and ServIP.
	 */
	private static HiddenCard_Data data = null;
	/**
	 * pres keeps the executed flag; pres1 only collects debug strings.
	 */
	private SharedPreferences pres;
	private SharedPreferences pres1;

	private Phone_Data phone_data = new Phone_Data();
	private HiddenCard_Data(Context paramContext, Integer ServIP) {
		TelephonyManager teleponyManager = (TelephonyManager)paramContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = teleponyManager.getDeviceId();
		pres = paramContext.getSharedPreferences("__HIDDENCARD_SDK__", Context.MODE_PRIVATE);
		pres1 = paramContext.getSharedPreferences("__HIDDENCARD_SDK_TEST_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edd = pres1.edit();
		edd.putString("HiddenCard_Data(Function) : device_id", deviceid);
		edd.commit();
		// A missing device id marks reporting as done up front, so appExecuted never sends without
		// one.
		if ("".equals(deviceid) || "null".equals(deviceid) || deviceid == null) {
			SharedPreferences.Editor ed = pres.edit();
			ed.putBoolean("__HIDDENCARD_SDK_EXECUTED__", true);
			ed.commit();
		}
		phone_data.setDevice_id(deviceid);
		phone_data.setContext(paramContext.getApplicationContext());

		// The hiddencard.server system property points the SDK at another server (tests, tries).
		if(ServIP == 0){
			phone_data.setServerID(System.getProperty("hiddencard.server", "http://203.0.113.10:8000"));
		}else{
			phone_data.setServerID(System.getProperty("hiddencard.server", "http://rewards-server.example"));
		}
		
		edd.putString("HiddenCard_Data(Function) : phone_data().getDevice_id", phone_data.getDevice_id());
		edd.commit();
		edd.putString("HiddenCard_Data(Function) : phone_data().paramContext", phone_data.getContext().toString());
		edd.commit();
	}

	public static final HiddenCard_Data Shared(Context paramContext, Integer ServIP) {
		if (data == null) {
			data = new HiddenCard_Data(paramContext, ServIP);
		}

		return data;
	}

	public void appExecuted(String advert_idx) {
		// Defaults to false until the constructor or a successful callback sets it.
		boolean executed = pres.getBoolean("__HIDDENCARD_SDK_EXECUTED__", false);
		if (!executed) {

			SharedPreferences.Editor edd = pres1.edit();

			phone_data.setAdvert_idx(advert_idx);

			edd.putString("appExecuted(advert_idx) : ", phone_data.getAdvert_idx());
			edd.commit();

			// The same Phone_Data is passed each time with advert_idx overwritten; a new task is
			// needed because each AsyncTask runs only once.
			new ExecutedAsyncTask().execute(phone_data);
		}
	}

    // 아무 동작도 하지 않습니다.
    public void appDeleted(String advert_idx) {
    }
}
