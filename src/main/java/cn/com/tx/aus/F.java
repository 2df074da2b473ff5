/*
 * Shared constants: the local folder for user pictures and the server base that every action name
 * is appended to.
 */
package cn.com.tx.aus;

import android.os.Environment;

public class F {
	public static final String USER_PIC_LOCAL = Environment.getExternalStorageDirectory() + "/aus";
	public static final String SERVER = "http://localhost:8090/";
}
