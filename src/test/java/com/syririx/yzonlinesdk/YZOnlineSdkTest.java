/*
 * Checks YZOnlineSdk against MiCommplatform and a local SdkServer under Robolectric. Each test
 * gets a new Activity with a fixed IMEI and a new onCreate, and records login callbacks and logout
 * messages in per-instance lists. Answers from MiCommplatform are posted to the main looper and
 * arrive only when idle() runs. This lets tests observe the state in between, such as a payment
 * still pending.
 */
package com.syririx.yzonlinesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syririx.gamesdk.YZStub;
import com.syririx.yzonlinesdk.pay.YZPayParams;
import com.syririx.yzonlinesdk.user.LogoutListener;
import com.syririx.yzonlinesdk.user.YZOnlineExitListener;
import com.syririx.yzonlinesdk.user.YZOnlineLoginListener;
import com.syririx.yzonlinesdk.user.YZOnlineUser;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class YZOnlineSdkTest {
	private Activity activity;
	/**
	 * JUnit makes a new test object for each method, so these lists start empty in every test.
	 */
	private final List<YZOnlineUser> logins = new ArrayList<YZOnlineUser>();
	private final List<String> logouts = new ArrayList<String>();
	private final YZOnlineLoginListener loginListener = new YZOnlineLoginListener() {
		@Override
		public void onSuccess(YZOnlineUser user) {
			logins.add(user);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The IMEI is set before YZOnlineSdk.onCreate, which records it as the user's yz_device_id
		// extra value.
		shadowOf((TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("864000000000001");
		YZOnlineSdk.onCreate(activity);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void applicationInitsMiWithConfig() {
		MiAppInfo info = MiCommplatform.getInstance().getAppInfo();
		assertEquals("2882303761517000000", info.getAppId());
		assertEquals("5601700000000", info.getAppKey());
		assertEquals(MiAppType.online, info.getAppType());
		assertEquals(ScreenOrientation.horizontal, info.getOrientation());
	}

	@Test
	public void onCreateLoadsStubAndRecordsDeviceId() {
		// platform is read directly, so the field must stay visible within this package.
		assertTrue(YZOnlineSdk.platform instanceof YZStub);
		assertEquals("864000000000001", YZOnlineUser.getInstance()
				.getExtParam("yz_device_id"));
	}

	@Test
	public void loginFillsUserFromMi() {
		YZOnlineSdk.login(activity, loginListener);
		idle();

		assertEquals(1, logins.size());
		YZOnlineUser user = logins.get(0);
		// MiCommplatform gives uid values from 1 to Integer.MAX_VALUE, so the parsed uin must be
		// positive.
		assertTrue(Long.parseLong(user.getuin()) > 0);
		assertNotNull(user.getToken());
		assertEquals("100201", user.getsdkId());
		assertEquals("4.3.9", user.getVersion());
		assertEquals("10086", user.getAppId());
	}

	@Test
	public void loginFailuresShowToastOnly() {
		// Each code applies to the next login only, since MiCommplatform clears it after use.
		// Every failure must show its own toast and never call the listener.
		int[] codes = { -102, -18006, -12, -1 };
		String[] toasts = { "用户登录失败", "登录操作正在进行中", "取消登录", "登录失败" };
		for (int i = 0; i < codes.length; i++) {
			MiCommplatform.getInstance().setNextLoginCode(codes[i]);
			YZOnlineSdk.login(activity, loginListener);
			idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(logins.isEmpty());
	}

	@Test
	public void switchAccountLogsOutThenLogsIn() {
		YZOnlineSdk.setLogoutListener(new LogoutListener() {
			@Override
			public void onLogout(String msg) {
				logouts.add(msg);
				// Asserting here that no login has arrived yet proves that switchAccount logs out
				// before it logs in.
				assertTrue(logins.isEmpty());
			}
		});
		YZOnlineSdk.switchAccount(activity, loginListener);
		idle();

		assertEquals(List.of("Logout"), logouts);
		assertEquals(1, logins.size());
	}

	@Test
	public void logoutCallsListener() {
		YZOnlineSdk.setLogoutListener(new LogoutListener() {
			@Override
			public void onLogout(String msg) {
				logouts.add(msg);
			}
		});
		YZOnlineSdk.logout(activity);

		assertEquals(List.of("Logout"), logouts);
	}

	private static YZPayParams order(String orderId) {
		YZPayParams params = new YZPayParams();
		params.setParam("Order_Id", orderId);
		params.setParam("Money", "600");
		params.setParam("Player_Id", "player-7");
		params.setParam("Server_Id", "s1");
		return params;
	}

	@Test
	public void paySendsOrderOnceUntilAnswered() {
		// Money 600 reaches MiCommplatform as amount 600, with Player_Id and Server_Id carried in
		// the extra bundle as roleId and serverName.
		YZOnlineSdk.pay(order("order-1"));
		MiBuyInfo sent = MiCommplatform.getInstance().getLastBuyInfo();
		assertEquals("order-1", sent.getCpOrderId());
		assertEquals(600, sent.getAmount());
		assertEquals("player-7", sent.getExtraInfo().getString("roleId"));
		assertEquals("s1", sent.getExtraInfo().getString("serverName"));

		// The first answer is not yet delivered, so this order is refused with a toast, and
		// assertSame shows that nothing new was sent.
		YZOnlineSdk.pay(order("order-2"));
		assertEquals("正在支付，请稍候。", ShadowToast.getTextOfLatestToast());
		assertSame(sent, MiCommplatform.getInstance().getLastBuyInfo());

		// Delivering the first answer ends the pending payment, so order-3 is sent.
		idle();
		YZOnlineSdk.pay(order("order-3"));
		assertEquals("order-3", MiCommplatform.getInstance().getLastBuyInfo()
				.getCpOrderId());
		// Drains order-3's answer before the test ends.
		idle();
	}

	@Test
	public void exitLeavesDialogToGame() {
		final List<Boolean> answers = new ArrayList<Boolean>();
		YZOnlineSdk.onExit(activity, new YZOnlineExitListener() {
			@Override
			public void onNoExiterProvide(boolean showGameExiter) {
				answers.add(showGameExiter);
			}
		});

		assertEquals(List.of(true), answers);
	}

	@Test
	public void updateInfoComesFromServerWithMatchingKey() throws Exception {
		SdkServer server = new SdkServer("yzgame_appkey_10086");
		server.start();
		try {
			JSONObject info = YZOnlineSdk.getUpdateInfo("1.2.0", "35");
			assertEquals("1.2.0", info.getString("appVersion"));
			assertEquals("35", info.getString("resVersion"));
			assertEquals("1002", info.getString("opId"));
		} finally {
			server.stop();
		}

		server = new SdkServer("another_key");
		server.start();
		try {
			assertNull(YZOnlineSdk.getUpdateInfo("1.2.0", "35"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void onCreatePushesDeviceInfo() throws Exception {
		SdkServer server = new SdkServer("yzgame_appkey_10086");
		server.start();
		try {
			YZOnlineSdk.onCreate(activity);
			// The push runs on its own thread, so the loop polls up to 100 times at 50 ms, about 5
			// seconds, before reading the first entry.
			for (int i = 0; i < 100 && server.getDeviceInfos().isEmpty(); i++) {
				Thread.sleep(50);
			}
			Map<String, String> info = server.getDeviceInfos().get(0);
			assertEquals("864000000000001", info.get("deviceId"));
			assertEquals("10086", info.get("appId"));
			assertEquals("1002", info.get("opId"));
		} finally {
			server.stop();
		}
	}
}
