/* 替身：小米游戏中心SDK的支付回调接口 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
