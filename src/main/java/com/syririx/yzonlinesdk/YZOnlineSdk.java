/*
 * Static facade the game calls for login, payment, lifecycle events and update checks, handing
 * platform work to a single YZPlatform loaded by reflection from com.syririx.gamesdk.YZStub.
 * onCreate is expected first: it stores the activity in a weak reference, pushes device info,
 * records the device id as an extra user parameter and creates the platform. Calls that touch UI
 * are posted to that activity's UI thread through getActivity, which throws if the activity is
 * missing or has been collected. When no platform could be loaded, logout, exit, pay and
 * setRoleData fall back to a stored listener, an exit callback or a log dump. getUpdateInfo runs a
 * signed, blocking form POST and returns the parsed JSON reply.
 */
package com.syririx.yzonlinesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.syririx.yzonlinesdk.pay.YZOnlinePayResultListener;
import com.syririx.yzonlinesdk.pay.YZPayParams;
import com.syririx.yzonlinesdk.user.LogoutListener;
import com.syririx.yzonlinesdk.user.YZOnlineExitListener;
import com.syririx.yzonlinesdk.user.YZOnlineLoginListener;
import com.syririx.yzonlinesdk.user.YZOnlineUser;
import com.syririx.yzonlinesdk.utils.MD5Util;
import com.syririx.yzonlinesdk.utils.YZLogger;
import com.syririx.yzonlinesdk.utils.YZSdkConfig;
import com.syririx.yzonlinesdk.utils.YZServerData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class YZOnlineSdk {
	private static final String TAG = "YZOnlineSdk";
	public static boolean IS_DEBUG = false;
	/**
	 * Created lazily by getPlatForm and shared by every static method that delegates; it stays
	 * null if the class cannot be loaded.
	 */
	static YZPlatform platform = null;

	/**
	 * Held weakly so this class does not keep the activity alive; once it is collected,
	 * isActivityNull reports true.
	 */
	private static WeakReference<Activity> mActivity = null;
	/**
	 * Used only when there is no platform: setLogoutListener keeps the listener here and logout
	 * calls it directly.
	 */
	private static LogoutListener mLogoutListener = null;

	public static boolean isActivityNull() {
		return mActivity == null || mActivity.get() == null;
	}

	public static Activity getActivity() {
		if (isActivityNull()) {
			throw new RuntimeException(
					"activity is null, please call onCreate method first");
		}

		return mActivity.get();
	}

	/**
	 * Does nothing when no activity is available, so it can be called before onCreate without
	 * throwing.
	 */
	public static void showToast(final String text) {
		if (!isActivityNull()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getActivity(), text, Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}

	/**
	 * Reads the application's manifest meta-data; it returns null when the package lookup fails or
	 * no ApplicationInfo comes back, and it throws through getActivity when onCreate has not run.
	 */
	public static Bundle getMetaData() {
		try {
			PackageManager pm = getActivity().getPackageManager();
			if (pm != null) {
				ApplicationInfo ai = pm.getApplicationInfo(getActivity()
						.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null) {
					return ai.metaData;
				} else {
					Log.e(TAG, "getMetaData applicationInfo is null");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getAppId() {
		String appid = null;
		Bundle metaData = getMetaData();
		if (metaData != null) {
			// The app id is read as an integer entry and turned into text, e.g. 1234 becomes
			// "1234"; a missing key gives 0 from Bundle.getInt, so the result is "0" rather than
			// null.
			appid = String.valueOf(metaData.getInt("YZGAME_APPID"));
		}

		return appid;
	}

	public static String getAppKey() {
		String appkey = null;
		Bundle metaData = getMetaData();
		if (metaData != null) {
			appkey = metaData.getString("YZGAME_APPKEY");
		}

		return appkey;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 用户中心界面 部分SDK提供了对应的接口，没有提供的无需处理
	 * 
	 * @return 如果为true，则表示调用了SDK提供的接口，如果==false，表示没有调用。
	 */
	public static boolean openUserCenter() {
		boolean bRtn = false;
		if (platform != null) {
			bRtn = platform.openUserCenter();
		}

		return bRtn;
	}

	/**
	 * BBS界面 部分SDK提供了对应的接口，没有提供的无需处理
	 * 
	 * @return 如果为true，则表示调用了SDK提供的接口，如果==false，表示没有调用。
	 */
	public static boolean openBBS() {
		boolean bRtn = false;
		if (platform != null) {
			bRtn = platform.openBBS();
		}

		return bRtn;
	}

	/**
	 * 音乐播放是否已开启 目前固定返回false
	 * 
	 * @return 固定为false
	 */
	public static boolean isMusicEnabled(Activity activity) {
		return false;
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		if (platform != null) {
			platform.onWindowFocusChanged(hasFocus);
		}
	}

	/**
	 * 登录 部分SDK提供了对应的接口，没有提供的无需处理
	 */
	public static void login(final Context context,
			final YZOnlineLoginListener listen) {
		// Unlike most methods here this does not check platform, so it depends on onCreate or
		// setLogoutListener having loaded one.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				platform.login(context, listen);
			}
		});

	}

	/**
	 * 证书签名有效性验证 部分SDK提供了对应的接口，没有提供的无需处理
	 */
	public static void loginCheck() {
		if (platform != null) {
			platform.loginCheck();
		}
	}

	/**
	 * 切换账号 部分SDK提供了对应的接口，没有提供的无需处理
	 */
	public static void switchAccount(final Context context,
			final YZOnlineLoginListener listen) {
		// Like login, this posts to the UI thread and calls the platform without a null check.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				platform.switchAccount(context, listen);
			}
		});
	}

	/**
	 * 注销 部分SDK提供了对应的接口，没有提供的无需处理
	 * 
	 * @param context
	 */
	public static void logout(final Context context) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Without a platform, the listener kept by setLogoutListener receives the message
				// "test logout".
				if (platform != null) {
					platform.logout(context);
				} else {
					if (mLogoutListener != null) {
						mLogoutListener.onLogout("test logout");
					}
				}
			}
		});
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (platform != null) {
			platform.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onNewIntent(Intent intent) {
		if (platform != null) {
			platform.onNewIntent(intent);
		}
	}

	/**
	 * 获取支付回调地址，内部函数，外部不要调用
	 */
	public static String getPayCallbackUrl(String appid, String opid) {
		// The appid and opid become consecutive path segments after the fixed base, followed by
		// rechargeApi.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("http://sdk.vendor.example/").append(appid).append("/")
				.append(opid).append("/rechargeApi");

		return sBuilder.toString();
	}

	/**
	 * 创建
	 * 
	 * @param activity
	 */
	public static void onCreate(Activity activity) {
		// The activity is stored first because pushDeviceInfo is handed it directly and later
		// calls such as showToast and getActivity read it back.
		mActivity = new WeakReference<Activity>(activity);

		YZServerData.pushDeviceInfo(activity);
		YZOnlineUser.getInstance().addExtParam("yz_device_id",
				getDeviceId(activity));

		// getPlatForm reuses an instance already created by setLogoutListener, so the platform is
		// only instantiated once.
		platform = getPlatForm();
		if (platform != null) {
			platform.onCreate(activity);
		}
	}

	/**
	 * 销毁
	 * 
	 * @param activity
	 */
	public static void onDestroy(Activity activity) {
		if (platform != null) {
			platform.onDestroy(activity);
		}
	}

	/**
	 * 暂停
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		if (platform != null) {
			platform.onPause(activity);
		}
	}

	public static void onRestart(Activity activity) {
		if (platform != null) {
			platform.onRestart(activity);
		}
	}

	/**
	 * 恢复
	 * 
	 * @param activity
	 */
	public static void onResume(Activity activity) {
		if (platform != null) {
			platform.onResume(activity);
		}
	}

	public static void onStop(Activity activity) {
		if (platform != null) {
			platform.onStop(activity);
		}
	}

	/**
	 * 游戏退出 部分SDK提供了对应的接口，没有提供的无需处理
	 */
	public static void onExit(final Activity act,
			final YZOnlineExitListener exitlistener) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (platform != null) {
					platform.onExit(act, exitlistener);
				} else {
					if (exitlistener != null) {
						// With no platform, the listener's onNoExiterProvide is called with true
						// so the game still receives an exit callback.
						exitlistener.onNoExiterProvide(true);
					}
				}
			}
		});
	}

	@Deprecated
	public static void pay(Context context, String param1,
			int amount1, int amount2, String param2,
			String param3, YZOnlinePayResultListener listener) {
		if (platform != null) {
			platform.pay(context, param1, amount1, amount2,
					param2, param3, listener);
		}

	}

	public static void pay(final YZPayParams params) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (platform != null) {
					platform.pay(params);
				} else {
					// Without a platform nothing is charged; each known parameter is logged as
					// name=value on its own line, and a missing one shows as null.
					StringBuilder sBuilder = new StringBuilder();
					sBuilder.append("Money").append("=")
							.append(params.getParam("Money")).append("\n");
					sBuilder.append("Product_Name").append("=")
							.append(params.getParam("Product_Name"))
							.append("\n");
					sBuilder.append("Product_Desc").append("=")
							.append(params.getParam("Product_Desc"))
							.append("\n");
					sBuilder.append("Player_Id").append("=")
							.append(params.getParam("Player_Id")).append("\n");
					sBuilder.append("Server_Id").append("=")
							.append(params.getParam("Server_Id")).append("\n");
					sBuilder.append("UID").append("=")
							.append(params.getParam("UID")).append("\n");
					sBuilder.append("Order_Id").append("=")
							.append(params.getParam("Order_Id")).append("\n");
					sBuilder.append("Pay_CallbackUrl").append("=")
							.append(params.getParam("Pay_CallbackUrl"))
							.append("\n");
					sBuilder.append("EXTRA").append("=")
							.append(params.getParam("EXTRA")).append("\n");
					sBuilder.append("Custome_Params").append("=")
							.append(params.getParam("Custome_Params"))
							.append("\n");

					Log.e(TAG, sBuilder.toString());
				}
			}
		});

	}

	/**
	 * 设置角色信息 部分SDK提供了对应的接口，没有提供的只打印日志
	 * 
	 * @param roleId
	 *            角色ID
	 * @param roleName
	 *            角色名
	 * @param roleLevel
	 *            角色等级
	 * @param zoneId
	 *            区服ID
	 * @param zoneName
	 *            区服名
	 */
	public static void setRoleData(Context context, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName) {
		if (platform != null) {
			platform.setRoleData(context, roleId, roleName, roleLevel, zoneId,
					zoneName);
		} else {
			// Fallback when no platform is loaded: the role fields are only logged, one name=value
			// pair per line.
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("roleId=").append(roleId).append("\n");
			sBuilder.append("roleName=").append(roleName).append("\n");
			sBuilder.append("roleLevel=").append(roleLevel).append("\n");
			sBuilder.append("zoneId=").append(zoneId).append("\n");
			sBuilder.append("zoneName=").append(zoneName).append("\n");
			Log.e(TAG, sBuilder.toString());
		}
	}

	public static void setDebug(boolean debug) {
		IS_DEBUG = debug;
	}

	/**
	 * 设置注销监听，有平台实现时交给平台，否则自行保存
	 */
	public static void setLogoutListener(LogoutListener listener) {
		// Resolves the platform itself, so the listener can be registered before onCreate and the
		// instance created here is reused later.
		platform = getPlatForm();
		if (platform != null) {
			platform.setLogoutListener(listener);
		} else {
			mLogoutListener = listener;
		}
	}

	private static YZPlatform getPlatForm() {
		if (platform == null) {
			// The implementation is bound only at run time by class name; each of the three
			// reflection failures is logged and leaves platform null, so the next call to
			// getPlatForm tries again.
			try {
				Class<?> cls = Class
						.forName("com.syririx.gamesdk.YZStub");
				platform = (YZPlatform) cls.newInstance();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				YZLogger.e(TAG, "IllegalAccessException" + e.getMessage());
			} catch (InstantiationException e) {
				e.printStackTrace();
				YZLogger.e(TAG, "InstantiationException" + e.getMessage());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				YZLogger.e(TAG, "ClassNotFoundException" + e.getMessage());
			}
		}

		return platform;
	}

	public static JSONObject getUpdateInfo(final String appVersion,
			final String resVersion) {
		// The op id comes from YZSdkConfig built with the current activity, so this overload also
		// needs onCreate to have run.
		final YZSdkConfig config = YZSdkConfig.getInstance(getActivity());
		String opid = config.getOpId();

		return getUpdateInfo(opid, appVersion, resVersion);
	}

	/**
	 * 查询升级信息
	 */
	public static JSONObject getUpdateInfo(final String opId,
			final String appVersion, final String resVersion) {
		// Stays null unless the server answers with status 200 and a body that parses as JSON.
		JSONObject updateJson = null;
		String appid = getAppId();
		String appkey = getAppKey();

		// The four request fields are sent form-encoded alongside the key computed below.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appId", appid));
		params.add(new BasicNameValuePair("appVersion", appVersion));
		params.add(new BasicNameValuePair("opId", opId));
		params.add(new BasicNameValuePair("resVersion", resVersion));

		// key = md5(md5(appId + appVersion + opId + resVersion) + appKey)
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(appid).append(appVersion).append(opId)
				.append(resVersion);
		String keystr = MD5Util.MD5(sBuilder.toString());
		// Both digests are lowercased, so the outer hash covers lowercase hex text followed by the
		// app key; a null appid or appkey is appended as the text "null".
		keystr = keystr.toLowerCase();
		StringBuilder sBuilder2 = new StringBuilder();
		sBuilder2.append(keystr).append(appkey);
		keystr = MD5Util.MD5(sBuilder2.toString());
		keystr = keystr.toLowerCase();
		params.add(new BasicNameValuePair("key", keystr));

		String url = "https://sdk.vendor.example/buildSDK/versionupdate";
		if (IS_DEBUG) {
			StringBuilder sBuilder3 = new StringBuilder();
			sBuilder3.append("httpPost url=").append(url);
			Log.e(TAG, sBuilder3.toString());
		}
		StringBuilder sBuilder3 = new StringBuilder();
		sBuilder3.append("httpPost params=").append(params.toString());
		Log.e(TAG, sBuilder3.toString());

		final HttpPost request = new HttpPost(url);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;
		// This is a blocking network call; on the main thread Android raises
		// NetworkOnMainThreadException, which the outer catch turns into a null result.
		try {
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			response = client.execute(request);
			if (response == null) {
				return null;
			}

			// Failures while reading or parsing the body are caught here and leave updateJson
			// null.
			try {
				Log.e(TAG, "getUpdateInfo response code="
						+ response.getStatusLine().getStatusCode());
				if (response.getStatusLine().getStatusCode()
						== HttpStatus.SC_OK) {
					final String value = EntityUtils.toString(
							response.getEntity(), "UTF-8");
					Log.e(TAG, "updateInfo=" + value);
					updateJson = new JSONObject(value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Runs on every path, including the early null return, aborting the request and
			// shutting down this call's own client.
			request.abort();
			client.getConnectionManager().shutdown();
		}

		return updateJson;
	}
}
