/*
 * Initialises the MiCommplatform SDK at application start, using a MiAppInfo built from the appid,
 * appkey and screenOrientation entries read through YZSdkConfig and kept in the static appInfo
 * field.
 */
package com.syririx.yzonlinesdk;

import android.app.Application;

import com.syririx.yzonlinesdk.utils.YZSdkConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class YZGameApplication extends Application {
	public static MiAppInfo appInfo = null;

	boolean getLandscape() {
		String orientation = YZSdkConfig.getInstance(getApplicationContext())
				.getParams("screenOrientation");
		// Only the exact value "landscape" selects horizontal; any other value gives vertical, and
		// a null value throws because equals is called on it.
		return orientation.equals("landscape");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		String appid = YZSdkConfig.getInstance(getApplicationContext())
				.getParams("appid");
		String appkey = YZSdkConfig.getInstance(getApplicationContext())
				.getParams("appkey");
		appInfo = new MiAppInfo();
		appInfo.setAppId(appid);
		appInfo.setAppKey(appkey);
		appInfo.setAppType(MiAppType.online);
		if (getLandscape()) {
			appInfo.setOrientation(ScreenOrientation.horizontal);
		} else {
			appInfo.setOrientation(ScreenOrientation.vertical);
		}

		MiCommplatform.Init(this, appInfo);

	}

}
