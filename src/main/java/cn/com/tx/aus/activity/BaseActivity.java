/*
 * Base screen that adds one confirm dialog and one loading dialog to Activity. It keeps the latest
 * of each in a field so a later call can dismiss it.
 */
package cn.com.tx.aus.activity;

import android.app.*;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.tx.aus.activity.widget.AlertDialog;

public abstract class BaseActivity extends Activity {

	protected Context mBaseContext;
	private AlertDialog confirmDialog;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseContext = this;
	}

	public abstract void receiveMessage(Object msg);

	public void showConfirmDialog(String title, String msg, String ok, String cancel, View.OnClickListener listener) {
		showConfirmDialog(title, msg, ok, cancel, false, listener);
	}

	/**
	 * When both is false, the cancel button gets no listener, but AlertDialog still closes the
	 * dialog when it is clicked.
	 */
	public void showConfirmDialog(String title, String msg, String ok, String cancel, boolean both, View.OnClickListener listener) {
		confirmDialog = new AlertDialog(this).builder().setTitle(title).setMsg(msg)
				.setPositiveButton(ok, listener).setNegativeButton(cancel, both ? listener : null);
		confirmDialog.show();
	}

	/**
	 * Expects showConfirmDialog to have run first, since that is what sets confirmDialog.
	 */
	public void dismissDialog() {
		confirmDialog.dismiss();
	}

	public void showClipLoadingDialog(String msg) {
		loadingDialog = ProgressDialog.show(this, null, msg);
	}

	/**
	 * Does nothing if no loading dialog has been shown yet.
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
