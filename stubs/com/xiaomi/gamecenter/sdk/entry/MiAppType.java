/* 替身：小米游戏中心SDK的应用类型 */
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
	online
}
