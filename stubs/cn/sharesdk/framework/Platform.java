// ShareSDK stand-in: a sign-in platform, signed in when PlatformDb has a user id.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	private static boolean valid;
	private PlatformActionListener listener;

	public String getName() {
		return getClass().getSimpleName();
	}

	public PlatformDb getDb() {
		return new PlatformDb();
	}

	public boolean isValid() {
		return valid;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores its flag here, whereas ShareSDK uses it to switch single sign-on.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void showUser(String account) {
		if (getDb().getUserId() == null) {
			listener.onCancel(this, ACTION_USER_INFOR);
		} else {
			valid = true;
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
		}
	}
}
