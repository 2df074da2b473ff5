/*
 * Reports CONNECTED only when an active network exists and is connected. No active network gives
 * NONE.
 */
package cn.com.tx.aus.util;

import android.content.Context;
import android.net.*;

public class NetworkUtil {

	public enum NetState {
		NONE, CONNECTED
	}

	public static NetState CheckNetworkState(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? NetState.CONNECTED : NetState.NONE;
	}
}
