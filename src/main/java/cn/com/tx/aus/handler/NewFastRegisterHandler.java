/*
 * Registration reply handler. On success it swaps in the local picture path as face, so UserDao
 * stores that path instead of the server's value. It then shows the new account number and
 * password, and lets JFLoginHandler save and toast.
 */
package cn.com.tx.aus.handler;

import android.os.*;

import cn.com.tx.aus.activity.JQRegisterActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.DialogUtil;

public class NewFastRegisterHandler extends JFLoginHandler {

	private final String picturePath;

	public NewFastRegisterHandler(Looper looper, JQRegisterActivity activity, String picturePath) {
		super(looper, activity);
		this.picturePath = picturePath;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			UserDo user = (UserDo) msg.obj;
			if (picturePath != null) {
				user.setFace(picturePath);
			}
			DialogUtil.newAlertDialog(activity, "注册成功，账号：" + user.getUid() + "，密码：" + user.getPassword());
		}
		super.handleMessage(msg);
	}
}
