/*
 * Reads key–value settings once from a properties file in the app's assets and serves lookups from
 * memory. If loading fails, the error is logged and the empty set makes every lookup return null.
 */
package com.syririx.yzonlinesdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * assets下yz_sdk_config.properties的配置：appid、appkey、screenOrientation、opid
 */
public class YZSdkConfig {
	private static final String TAG = "YZSdkConfig";
	private static final String CONFIG_FILE = "yz_sdk_config.properties";
	private static YZSdkConfig instance = null;

	private Properties params = new Properties();

	private YZSdkConfig(Context context) {
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			params.load(in);
			in.close();
		} catch (IOException e) {
			YZLogger.e(TAG, "load " + CONFIG_FILE + " failed: " + e.getMessage());
		}
	}

	public static synchronized YZSdkConfig getInstance(Context context) {
		if (instance == null) {
			// Only the first call's context is used; later calls return the same object and ignore
			// their argument.
			instance = new YZSdkConfig(context);
		}

		return instance;
	}

	public String getParams(String key) {
		return params.getProperty(key);
	}

	/**
	 * 渠道号
	 */
	public String getOpId() {
		return getParams("opid");
	}
}
