/* 替身：小米游戏中心SDK的屏幕方向 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
	horizontal, vertical
}
