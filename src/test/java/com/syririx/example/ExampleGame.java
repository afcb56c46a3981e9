/*
 * Runs a sample game as a Robolectric test. It starts a local SdkServer, creates an Activity that
 * forwards its lifecycle to YZOnlineSdk, then drives login, two taps on pay, role data, the update
 * query, account switching, logout and exit, printing each result. Callbacks posted to the main
 * looper run only when idle() drains it, so each asynchronous step is followed by idle(). The
 * server is stopped in finally, so its port is released even when a step throws.
 */
package com.syririx.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syririx.yzonlinesdk.YZOnlineSdk;
import com.syririx.yzonlinesdk.pay.YZPayParams;
import com.syririx.yzonlinesdk.user.LogoutListener;
import com.syririx.yzonlinesdk.user.YZOnlineExitListener;
import com.syririx.yzonlinesdk.user.YZOnlineLoginListener;
import com.syririx.yzonlinesdk.user.YZOnlineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * 示例游戏：mvn -B -q test -Dtest=ExampleGame
 * 依次登录、支付、设置角色、查询升级、切换账号、注销、退出，并打印每一步的结果
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/** 游戏的Activity，把生命周期交给YZOnlineSdk */
	public static class ExampleGameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			YZOnlineSdk.onCreate(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			YZOnlineSdk.onPause(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			YZOnlineSdk.onResume(this);
		}

		@Override
		protected void onStop() {
			super.onStop();
			YZOnlineSdk.onStop(this);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			YZOnlineSdk.onDestroy(this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			YZOnlineSdk.onNewIntent(intent);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			YZOnlineSdk.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			YZOnlineSdk.onWindowFocusChanged(hasFocus);
		}
	}

	/**
	 * Shared by login and switchAccount; prints each filled user field plus the yz_device_id extra
	 * value.
	 */
	private static final YZOnlineLoginListener LOGIN = new YZOnlineLoginListener() {
		@Override
		public void onSuccess(YZOnlineUser user) {
			System.out.println("登录成功: uin=" + user.getuin() + " token="
					+ user.getToken() + " sdkId=" + user.getsdkId()
					+ " version=" + user.getVersion() + " appId="
					+ user.getAppId() + " yz_device_id="
					+ user.getExtParam("yz_device_id"));
		}
	};

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play() throws Exception {
		// The key must match the one the SDK signs update requests with; otherwise getUpdateInfo
		// prints null instead of the version info.
		SdkServer server = new SdkServer("yzgame_appkey_10086");
		server.start();
		// 模拟设备的IMEI
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("864000000000001");
		try {
			// setup() drives create, start and resume, so YZOnlineSdk.onCreate and onResume run
			// before any SDK call below.
			ActivityController<ExampleGameActivity> controller = Robolectric
					.buildActivity(ExampleGameActivity.class).setup();
			Activity game = controller.get();

			// Registered before switchAccount and logout, so the logout callbacks from both are
			// printed.
			YZOnlineSdk.setLogoutListener(new LogoutListener() {
				@Override
				public void onLogout(String msg) {
					System.out.println("注销回调: " + msg);
				}
			});

			YZOnlineSdk.login(game, LOGIN);
			idle();

			YZPayParams order = new YZPayParams();
			order.setParam("Order_Id", "order-1001");
			order.setParam("Money", "600");
			order.setParam("Player_Id", "player-7");
			order.setParam("Server_Id", "s1");
			YZOnlineSdk.pay(order);
			// The first pay's answer is still queued on the looper, so this second call only shows
			// a toast and sends nothing.
			YZOnlineSdk.pay(order);// 玩家连点两次
			System.out.println("支付 order-1001, 再点一次时的提示: "
					+ ShadowToast.getTextOfLatestToast());
			// Runs after the toast is read, delivering the queued pay answer and ending the
			// pending payment.
			idle();

			YZOnlineSdk.setRoleData(game, "player-7", "勇者", "12", "s1", "一区");
			System.out.println("角色信息已设置");

			// Makes a blocking request to the local server on the test thread and prints the
			// returned JSON, or null when the request is refused.
			System.out.println("升级信息: "
					+ YZOnlineSdk.getUpdateInfo("1.2.0", "35"));

			YZOnlineSdk.switchAccount(game, LOGIN);
			idle();

			YZOnlineSdk.logout(game);

			YZOnlineSdk.onExit(game, new YZOnlineExitListener() {
				@Override
				public void onNoExiterProvide(boolean showGameExiter) {
					System.out.println("退出: onNoExiterProvide("
							+ showGameExiter + ")，由游戏弹出退出框");
				}
			});

			controller.pause().stop().destroy();
		} finally {
			server.stop();
		}
	}
}
