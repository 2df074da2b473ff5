// ShareSDK stand-in: sign-in callbacks.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Lacks ShareSDK's onError callback.
 */
public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onCancel(Platform platform, int action);
}
