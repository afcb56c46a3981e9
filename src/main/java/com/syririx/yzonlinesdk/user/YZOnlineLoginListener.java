/*
 * Callback receiving the user object after a successful login.
 */
package com.syririx.yzonlinesdk.user;

public interface YZOnlineLoginListener {
	void onSuccess(YZOnlineUser user);
}
