/*
 * Posts a third-party user id and display name to loginThird.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

public class LoginThirdRunnable extends PostRunnable {

	public LoginThirdRunnable(String webchat, String name, Handler handler) {
		super(handler, "loginThird", "webchat", webchat, "name", name);
	}
}
