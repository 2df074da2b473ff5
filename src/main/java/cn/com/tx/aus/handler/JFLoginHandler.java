/*
 * Main-thread handler for a PostRunnable reply. It closes the loading dialog first, then on what 0
 * saves the returned UserDo locally. Finally it toasts either success or the error text the
 * message carries.
 */
package cn.com.tx.aus.handler;

import android.os.*;
import android.widget.Toast;

import cn.com.tx.aus.activity.JQRegisterActivity;
import cn.com.tx.aus.dao.domain.UserDo;

public class JFLoginHandler extends Handler {

	protected final JQRegisterActivity activity;

	public JFLoginHandler(Looper looper, JQRegisterActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == 0) {
			activity.userDao.save((UserDo) msg.obj);
		}
		Toast.makeText(activity, msg.what == 0 ? "登录成功" : (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
