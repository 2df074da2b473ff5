/*
 * Background job that sends a form-encoded POST to a server action and turns the JSON reply into
 * exactly one handler message. Code 0 yields what 0 with a UserDo; anything else yields what 1
 * with text to show. The handler delivers that message on its own looper.
 */
package cn.com.tx.aus.runnable;

import android.os.*;

import org.json.JSONObject;

import java.net.*;

import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.JQRegisterActivity;
import cn.com.tx.aus.dao.domain.UserDo;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PostRunnable implements Runnable {

	private final Handler handler;
	private final String action;
	private String form = "";

	/**
	 * params alternate name and value and must have even length. Values are URL-encoded but names
	 * are not, and a trailing & is left: (uid, 10001, pw, 12) gives uid=10001&pw=12&.
	 */
	public PostRunnable(Handler handler, String action, Object... params) {
		this.handler = handler;
		this.action = action;
		for (int i = 0; i < params.length; i += 2) {
			form += params[i] + "=" + URLEncoder.encode(String.valueOf(params[i + 1]), UTF_8) + "&";
		}
	}

	@Override
	public void run() {
		// Prepared first so that any exception still sends what 1 with this network-error text.
		Message msg = handler.obtainMessage(1, "网络连接异常");
		try {
			URLConnection conn = new URL(F.SERVER + action).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.getBytes(UTF_8));
			JSONObject json = new JSONObject(JQRegisterActivity.getString(conn.getInputStream()));
			if (json.getInt("code") == 0) {
				UserDo user = new UserDo();
				user.setUid(json.getLong("uid"));
				user.setPassword(json.getString("password"));
				user.setNick(json.getString("nick"));
				// A missing face gives an empty string instead of an exception.
				user.setFace(json.optString("face"));
				msg = handler.obtainMessage(0, user);
			} else {
				// what stays 1; only the text is replaced.
				msg.obj = json.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
