/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package com.syririx.yzonlinesdk.utils;

import android.util.Log;

public class YZLogger {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
