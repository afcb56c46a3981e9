/*
 * Callback telling the game whether to show its own exit dialog.
 */
package com.syririx.yzonlinesdk.user;

public interface YZOnlineExitListener {
	/**
	 * 渠道没有退出界面时回调，游戏自己弹出退出框
	 */
	void onNoExiterProvide(boolean showGameExiter);
}
