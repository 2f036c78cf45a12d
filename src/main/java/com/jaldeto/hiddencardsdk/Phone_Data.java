/*
 * Mutable holder for the values the reward callback needs. HiddenCard_Data fills device id,
 * context and server base once and sets advert_idx before each report, passing the single instance
 * to ExecutedAsyncTask by reference.
 */
package com.jaldeto.hiddencardsdk;

import android.content.Context;

final class Phone_Data {
	Context context;
	String device_id;
	String app_pkg;
	String advert_idx;
	/**
	 * Base URL; ExecutedAsyncTask appends the callback path to it.
	 */
	String serverID;
	
	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context mContext) {
		this.context = mContext;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getApp_pkg() {
		return app_pkg;
	}

	public void setApp_pkg(String app_pkg) {
		this.app_pkg = app_pkg;
	}

	public String getAdvert_idx() { return advert_idx; }

	public void setAdvert_idx(String advert_idx) { this.advert_idx = advert_idx; }
}
