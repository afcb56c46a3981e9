/*
 * Shared holder of user data. getInstance creates one object on its first call and returns that
 * same object afterwards, so values set through the setters and addExtParam are seen by every
 * later reader.
 */
package com.syririx.yzonlinesdk.user;

import java.util.HashMap;
import java.util.Map;

public class YZOnlineUser {// 当前登录用户
	private static YZOnlineUser instance = null;

	private String uin;
	private String token;
	private String sdkId;
	private String version;
	private String appId;
	/**
	 * Extra values by key; adding an existing key replaces its value, and an absent key reads as
	 * null.
	 */
	private Map<String, String> extParams = new HashMap<String, String>();

	public static synchronized YZOnlineUser getInstance() {
		if (instance == null) {
			instance = new YZOnlineUser();
		}

		return instance;
	}

	public String getuin() {
		return uin;
	}

	public void setuin(String uin) {
		this.uin = uin;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getsdkId() {
		return sdkId;
	}

	public void setsdkId(String sdkId) {
		this.sdkId = sdkId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getExtParam(String key) {
		return extParams.get(key);
	}

	public void addExtParam(String key, String value) {
		extParams.put(key, value);
	}
}
