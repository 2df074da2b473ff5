/*
 * Posts an account number and password to the login action.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

public class LoginRunnable extends PostRunnable {

	public LoginRunnable(long uid, String password, Handler handler) {
		super(handler, "login", "uid", uid, "password", password);
	}
}
