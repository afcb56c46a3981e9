/*
 * 替身：小米游戏中心SDK（登录和支付服务）的简单替身，没有仓库提供真的SDK。
 * 登录给出为这次登录生成的uid和session；支付不收款，总是回复未支付（-18004，取消）。
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Init only stores the app info, which miLogin checks for an id and key; login and pay show no
 * screen, unlike the real SDK, and just post their result to the main looper.
 */
public class MiCommplatform {
	private static MiCommplatform instance = null;
	private static MiAppInfo appInfo = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Random random = new Random();
	private Integer nextLoginCode = null;
	private MiBuyInfo lastBuyInfo = null;

	public static void Init(Context context, MiAppInfo info) {
		appInfo = info;
	}

	public static synchronized MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}

		return instance;
	}

	public MiAppInfo getAppInfo() {
		return appInfo;
	}

	/**
	 * 只供测试：下一次登录回复的代码
	 */
	public void setNextLoginCode(int code) {
		nextLoginCode = code;
	}

	public MiBuyInfo getLastBuyInfo() {
		return lastBuyInfo;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		int code = 0;
		if (appInfo == null || appInfo.getAppId() == null
				|| appInfo.getAppKey() == null) {
			code = -102;
		} else if (nextLoginCode != null) {
			code = nextLoginCode;
			nextLoginCode = null;
		}
		final int loginCode = code;
		final MiAccountInfo info = code == 0 ? new MiAccountInfo(
				1 + random.nextInt(Integer.MAX_VALUE), UUID.randomUUID()
						.toString()) : null;
		handler.post(new Runnable() {

			@Override
			public void run() {
				listener.finishLoginProcess(loginCode, info);
			}
		});
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo,
			final OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		handler.post(new Runnable() {

			@Override
			public void run() {
				listener.finishPayProcess(-18004);
			}
		});
	}
}
