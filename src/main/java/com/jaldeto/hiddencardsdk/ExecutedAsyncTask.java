/*
 * Posts a device id and advert index to the server's reward callback on a background thread and
 * records the outcome. doInBackground builds the URL from Phone_Data, sends a form-encoded POST,
 * reads the whole body as text and wraps it with the context in an AsyncParams. onPostExecute
 * parses that text as JSON and, on success or one specific error code, sets the executed flag that
 * HiddenCard_Data checks before starting another report. Intermediate values go to a separate
 * debug preferences file throughout.
 */
package com.jaldeto.hiddencardsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

class ExecutedAsyncTask extends AsyncTask<Phone_Data, Void, Object>{
	/**
	 * Stays "" when UnsupportedEncodingException or IllegalStateException is caught, since only
	 * the success path and the IOException branch assign it.
	 */
	String RtnData = "";

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object doInBackground(Phone_Data... params) {

		// Only params[0] is read; the callback path is appended to the server base.
		String URL = params[0].getServerID() + "/hc/adt/rewardCallBack/HC/run";
		SharedPreferences pres1 = params[0].getContext().getSharedPreferences("__HIDDENCARD_SDK_TEST_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edd = pres1.edit();
		edd.putString("ExecutedAsyncTask(URL) : ", URL);
		edd.commit();
		
		HttpPost httppost = new HttpPost(URL);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("device_id", params[0].getDevice_id()));
		nvps.add(new BasicNameValuePair("advert_idx", params[0].getAdvert_idx()));

		edd.putString("ExecutedAsyncTask(PARAMS[DEVICE_ID]) : ", params[0].getDevice_id());
		edd.commit();
		edd.putString("ExecutedAsyncTask(PARAMS[ADVERT_IDX]) : ", params[0].getAdvert_idx());
		edd.commit();

		InputStream is = null;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpParams httpparams = httpclient.getParams();
			// Both timeouts are 5000 ms; a timeout surfaces as an IOException and takes that
			// branch.
			HttpConnectionParams.setConnectionTimeout(httpparams, 5000);
			HttpConnectionParams.setSoTimeout(httpparams, 5000);
			httppost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line=reader.readLine())!=null) {
				// Each line gets "\n" back, so the text always ends with a newline when the body
				// is non-empty.
				sb.append(line).append("\n");
			}
			RtnData = sb.toString();
			is.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("result_code", "02");
			map.put("error_code", "AAE0000");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("result_code", "02");
			map.put("error_code", "AAE0000");
		} catch (IOException e) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("result_code", "02");
			map.put("error_code", "AAE0000");
			// This is Java map text such as {result_code=02, error_code=AAE0000}, not a JSON
			// document built by org.json.
			RtnData = map.toString();
		} finally {
			// Runs on every path, including after the close on the success path.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		AsyncParams data = new AsyncParams();
		data.setApp_pkg(params[0].getApp_pkg());
		// The context travels with the result because onPostExecute needs it to reach the
		// preferences files.
		data.setContext(params[0].getContext());
		data.setMsg(RtnData);

		edd.putString("ExecutedAsyncTask(RtnDATA) :  ", data.getMsg());
		edd.commit();

		return data;
	}

	/**
	 * Runs on the main thread with the AsyncParams returned by doInBackground.
	 */
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		AsyncParams params = (AsyncParams)result;
		String result_data = params.getMsg();
		SharedPreferences pres1 = params.getContext().getSharedPreferences("__HIDDENCARD_SDK_TEST_", Context.MODE_PRIVATE);
		SharedPreferences.Editor edd = pres1.edit();
		try {
			edd.putString("onPostExecute(result_data)", new JSONObject(result_data).getString("result_code"));
			edd.commit();
			
			// For {"result_code":"02","error_code":"AAE0006"} the second branch sets the flag too;
			// any other code leaves it false, so the next start call sends again.
			if ("01".equals(new JSONObject(result_data).getString("result_code"))) {
				SharedPreferences pres = params.getContext().getSharedPreferences("__HIDDENCARD_SDK__", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = pres.edit();
				ed.putBoolean("__HIDDENCARD_SDK_EXECUTED__", true);
				ed.commit();
			} else if ("AAE0006".equals(new JSONObject(result_data).getString("error_code"))) {
				SharedPreferences pres = params.getContext().getSharedPreferences("__HIDDENCARD_SDK__", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = pres.edit();
				ed.putBoolean("__HIDDENCARD_SDK_EXECUTED__", true);
				ed.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			edd.putString("onPostExecute(result_data)",  e.toString());
			edd.commit();
		} 
	}
	
}
