/*
 * Shows a plain message box whose only button just closes it.
 */
package cn.com.tx.aus.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

	public static void newAlertDialog(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
