/*
 * Reports device details to a fixed HTTPS endpoint. The values are gathered on the caller's
 * thread, then a new thread posts them as a UTF-8 form. That thread only logs the status code or
 * the exception, so the caller gets no result.
 */
package com.syririx.yzonlinesdk.utils;

import android.app.Activity;
import android.os.Build;

import com.syririx.yzonlinesdk.YZOnlineSdk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class YZServerData {
	private static final String TAG = "YZServerData";

	/**
	 * 上报设备信息，在自己的线程里发送
	 */
	public static void pushDeviceInfo(Activity activity) {
		// Filled before the thread starts, so the config and device lookups run on the caller's
		// thread; final lets the Runnable read it.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appId", YZOnlineSdk.getAppId()));
		params.add(new BasicNameValuePair("opId", YZSdkConfig.getInstance(
				activity).getOpId()));
		params.add(new BasicNameValuePair("deviceId", YZOnlineSdk
				.getDeviceId(activity)));
		params.add(new BasicNameValuePair("model", Build.MODEL));
		params.add(new BasicNameValuePair("osVersion", Build.VERSION.RELEASE));

		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpPost request = new HttpPost(
						"https://sdk.vendor.example/buildSDK/deviceinfo");
				HttpClient client = new DefaultHttpClient();
				try {
					// Pairs are URL-encoded as UTF-8; for example, a space in a model or osVersion
					// value becomes a plus sign.
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse response = client.execute(request);
					YZLogger.e(TAG, "pushDeviceInfo response code="
							+ response.getStatusLine().getStatusCode());
				} catch (Exception e) {
					YZLogger.e(TAG, "pushDeviceInfo failed: " + e);
				} finally {
					// Runs after both success and failure, releasing the client's connections each
					// time.
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
