/*
 * Holds an order's string parameters in a HashMap: setting a key again replaces its value, and a
 * missing key reads as null.
 */
package com.syririx.yzonlinesdk.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏的订单参数，键见YZOnlineSdk.pay：Money、Order_Id、Player_Id、Server_Id等
 */
public class YZPayParams {
	private Map<String, String> params = new HashMap<String, String>();

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	public String getParam(String key) {
		return params.get(key);
	}
}
