/*
 * Handles third-party sign-in replies exactly as JFLoginHandler does.
 */
package cn.com.tx.aus.handler;

import android.os.Looper;

import cn.com.tx.aus.activity.JQRegisterActivity;

public class LoginThirdHandler extends JFLoginHandler {

	public LoginThirdHandler(Looper looper, JQRegisterActivity activity) {
		super(looper, activity);
	}
}
