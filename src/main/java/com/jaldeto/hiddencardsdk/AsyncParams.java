/*
 * Carries the application context, package name and server reply text from ExecutedAsyncTask's
 * background step to its onPostExecute step.
 */
package com.jaldeto.hiddencardsdk;

import android.content.Context;

public class AsyncParams {

	private Context context;
	private String app_pkg;
	/**
	 * Holds the raw reply body, or map text after an IOException.
	 */
	private String msg;

	public Context getContext() { return context; }

	public void setContext(Context context) { this.context = context; }

	public String getApp_pkg() { return app_pkg; }

	public void setApp_pkg(String app_pkg) { this.app_pkg = app_pkg; }

	public String getMsg() { return msg; }

	public void setMsg(String msg) { this.msg = msg; }
	
}
