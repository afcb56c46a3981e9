/*
 * Adapts the generic YZPlatform contract to the MiCommplatform SDK for login, account switching,
 * logout and payment. login keeps the caller's listener and starts the SDK login on the UI thread.
 * A success code copies the account uid and session id into the shared YZOnlineUser singleton,
 * then reports that user back on the UI thread. pay maps YZPayParams entries onto a MiBuyInfo and
 * uses the isPaying flag to turn away further requests until the SDK reports the current one
 * finished. logout only forwards to the inherited logout listener.
 */
package com.syririx.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.syririx.yzonlinesdk.YZPlatform;
import com.syririx.yzonlinesdk.pay.YZPayParams;
import com.syririx.yzonlinesdk.user.YZOnlineLoginListener;
import com.syririx.yzonlinesdk.user.YZOnlineUser;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class YZStub extends YZPlatform {// 对接yzonlinesdk的小米渠道实现

	/**
	 * Filled from MiAccountInfo on a successful login and read by loginSuccess; a later failed
	 * login leaves the previous values in place.
	 */
	private String token;
	private long uid;
	/**
	 * Set after miUniPay is called and cleared by the pay callback whatever its result code; while
	 * it is true, pay only shows a toast.
	 */
	private boolean isPaying = false;
	/**
	 * Listener from the latest login call; loginSuccess reports through it, so it is only
	 * meaningful after login has run.
	 */
	private YZOnlineLoginListener loginListen = null;

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}

	/*
	 * 登录成功 以及相关操作
	 */
	private void loginSuccess() {
		// The long uid is stored as decimal text, e.g. 12345 becomes "12345".
		YZOnlineUser.getInstance().setuin(String.valueOf(uid));
		YZOnlineUser.getInstance().setToken(token);
		YZOnlineUser.getInstance().setsdkId("100201");
		YZOnlineUser.getInstance().setVersion("4.3.9");// 版本号

		// The app id comes from the inherited getYZAppId and is set on the same singleton the
		// listener receives.
		String yzappid = getYZAppId();
		YZOnlineUser.getInstance().setAppId(yzappid);
		// Posted to the UI thread so the game's listener is always invoked there.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loginListen.onSuccess(YZOnlineUser.getInstance());
			}
		});
	}

	@Override
	public void login(Context context, YZOnlineLoginListener listen) {
		// 保存引用
		loginListen = listen;

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				MiCommplatform.getInstance().miLogin(activity,
						new OnLoginProcessListener() {

							public void finishLoginProcess(int code,
									MiAccountInfo info) {
								Log.e(TAG, "login return code=" + code);
								Log.e(TAG, "code-----》" + code);

								// Only code 0 reaches loginSuccess; every other code just shows a
								// toast, and the login listener gets no callback for it.
								switch (code) {
								case 0:// 登录成功
									uid = info.getUid();
									token = info.getSessionId();

									loginSuccess();

									break;

								case -102:// 登录失败
									showToast("用户登录失败");
									Log.e(TAG, "登录失败了哦");

									break;
								case -18006:// 登录操作正在进行中
									showToast("登录操作正在进行中");
									break;
								case -12:// 取消登录
									showToast("取消登录");
									break;

								default:
									showToast("登录失败");
									break;
								}
							}
						});

			}
		});

	}

	@Override
	public void switchAccount(Context context, YZOnlineLoginListener listen) {
		// The logout listener fires first, then the fresh login replaces the stored login
		// listener.
		logout(context);
		login(context, listen);
	}

	@Override
	public void logout(Context context) {
		// 直接回调登出监听
		safeCallLogoutListener();
	}

	/**
	 * 登出监听已设置时回调_logoutListener
	 */
	public void safeCallLogoutListener() {
		if (_logoutListener != null) {
			_logoutListener.onLogout("Logout");
		}
	}

	@Override
	public void pay(final YZPayParams params) {
		// A call made while a payment is in flight is turned away with a toast instead of opening
		// another payment screen.
		if (isPaying) {
			showToast("正在支付，请稍候。");
			return;
		} else {
			String orderid = params.getParam("Order_Id");

			String price = params.getParam("Money");
			String player_id = params.getParam("Player_Id");
			String server_id = params.getParam("Server_Id");

			MiBuyInfo miBuyInfo = new MiBuyInfo();
			miBuyInfo.setCpOrderId(orderid);// 设置订单号
			miBuyInfo.setCpUserInfo(orderid);// 自定义信息，同样使用订单号
			// Money must be an integer string: "600" sets an amount of 600, while "6.00" makes
			// parseInt throw NumberFormatException.
			miBuyInfo.setAmount(Integer.parseInt(price));

			Bundle mBundle = new Bundle();
			// Balance, vip, level and party name are fixed at "0"; the player id fills both the
			// role name and the role id, and the server id is sent as the server name.
			mBundle.putString("balance", "0");
			mBundle.putString("vip", "0");
			mBundle.putString("lv", "0");
			mBundle.putString("partyName", "0");
			mBundle.putString("roleName", player_id);
			mBundle.putString("roleId", player_id);
			mBundle.putString("serverName", server_id);
			miBuyInfo.setExtraInfo(mBundle); // 设置扩展信息

			MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
					new OnPayProcessListener() {

						@Override
						public void finishPayProcess(int code) {
							// 不论支付结果如何，都结束支付状态
							isPaying = false;

						}
					});
			isPaying = true;
		}

	}
}
