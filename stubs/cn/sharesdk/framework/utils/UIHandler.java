// ShareSDK stand-in: runs the callback on the main looper.
package cn.sharesdk.framework.utils;

import android.os.*;

public class UIHandler {

	public static void sendEmptyMessage(int what, Handler.Callback callback) {
		new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}
}
