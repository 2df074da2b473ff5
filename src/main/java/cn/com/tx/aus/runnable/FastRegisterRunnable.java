/*
 * Posts the profile to the register action. No uid or password is sent; the reply supplies both.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.dao.domain.UserDo;

public class FastRegisterRunnable extends PostRunnable {

	public FastRegisterRunnable(Handler handler, UserDo user) {
		super(handler, "register", "nick", user.getNick(), "sex", user.getSex(), "birth", user.getBirth(),
				"province", user.getProvince(), "city", user.getCity(), "district", user.getDistrict(),
				"face", user.getFace(), "bright", user.getBright());
	}
}
