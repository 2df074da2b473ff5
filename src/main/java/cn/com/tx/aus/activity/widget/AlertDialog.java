/*
 * Custom dialog built in a fluent chain. builder installs the untitled layout, then the setters
 * fill in its title, message and two buttons. Every button click runs beforeClick, then the
 * caller's listener if one was given, then dismisses the dialog.
 */
package cn.com.tx.aus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.*;
import android.widget.*;

import cn.com.jmmsmn.aus.R;

public class AlertDialog extends Dialog {

	public AlertDialog(Context context) {
		super(context);
	}

	/**
	 * Must be called first, because the setters look up their views in the layout set here.
	 */
	public AlertDialog builder() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert);
		return this;
	}

	public AlertDialog setTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		((TextView) findViewById(R.id.msg)).setText(msg);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		return setButton(findViewById(R.id.ok), text, listener);
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		return setButton(findViewById(R.id.cancle), text, listener);
	}

	private AlertDialog setButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(v -> {
			beforeClick(v);
			if (listener != null) {
				listener.onClick(v);
			}
			dismiss();
		});
		return this;
	}

	/**
	 * Hook that lets subclasses put data on the clicked view before the listener reads it.
	 */
	protected void beforeClick(View v) {
	}
}
