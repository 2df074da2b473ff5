// ShareSDK stand-in: the phone's WeChat account, from system properties.
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return System.getProperty("wechat.userId");
	}

	public String getUserName() {
		return System.getProperty("wechat.userName");
	}

	public String getUserGender() {
		return System.getProperty("wechat.userGender");
	}
}
