/*
 * Base class for a channel's login, account switching, logout and payment. Each subclass must
 * supply the four abstract methods; every other hook has a default that does nothing, only logs,
 * or returns false. onCreate stores the Activity that runOnUiThread later uses, and
 * setLogoutListener stores the callback a subclass may call on logout. showToast and getYZAppId
 * delegate to static methods of YZOnlineSdk.
 */
package com.syririx.yzonlinesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syririx.yzonlinesdk.pay.YZOnlinePayResultListener;
import com.syririx.yzonlinesdk.pay.YZPayParams;
import com.syririx.yzonlinesdk.user.LogoutListener;
import com.syririx.yzonlinesdk.user.YZOnlineExitListener;
import com.syririx.yzonlinesdk.user.YZOnlineLoginListener;

public abstract class YZPlatform {// 各渠道实现的基类，默认行为同YZOnlineSdk无渠道时
	protected static final String TAG = "YZPlatform";

	protected Activity activity;
	protected LogoutListener _logoutListener = null;

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void setLogoutListener(LogoutListener listener) {
		_logoutListener = listener;
	}

	/**
	 * Needs onCreate to have run first; while activity is still null this throws
	 * NullPointerException.
	 */
	protected void runOnUiThread(Runnable action) {
		activity.runOnUiThread(action);
	}

	protected void showToast(String text) {
		YZOnlineSdk.showToast(text);
	}

	protected String getYZAppId() {
		return YZOnlineSdk.getAppId();
	}

	public abstract void login(Context context, YZOnlineLoginListener listen);

	public abstract void switchAccount(Context context,
			YZOnlineLoginListener listen);

	public abstract void logout(Context context);

	public abstract void pay(YZPayParams params);

	/**
	 * Only logs an error and never calls the listener, so a subclass that accepts this older form
	 * must override it.
	 */
	@Deprecated
	public void pay(Context context, String param1, int amount1, int amount2,
			String param2, String param3, YZOnlinePayResultListener listener) {
		Log.e(TAG, "该渠道只支持pay(YZPayParams)");
	}

	/**
	 * 设置角色信息 渠道没有提供时只打印日志
	 */
	public void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Log.e(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName
				+ " roleLevel=" + roleLevel + " zoneId=" + zoneId
				+ " zoneName=" + zoneName);
	}

	/**
	 * 渠道没有退出界面，由游戏自己弹出退出框
	 */
	public void onExit(Activity act, YZOnlineExitListener exitlistener) {
		// A null listener is skipped; otherwise true tells the game to show its own exit dialog.
		if (exitlistener != null) {
			exitlistener.onNoExiterProvide(true);
		}
	}

	public boolean openUserCenter() {
		return false;
	}

	public boolean openBBS() {
		return false;
	}

	public void loginCheck() {
	}

	public void onDestroy(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
