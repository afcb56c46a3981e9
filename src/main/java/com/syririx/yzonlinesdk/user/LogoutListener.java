/*
 * Callback invoked with a message string when a logout happens.
 */
package com.syririx.yzonlinesdk.user;

public interface LogoutListener {
	void onLogout(String msg);
}
