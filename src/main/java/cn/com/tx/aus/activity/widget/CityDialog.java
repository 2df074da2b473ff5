/*
 * Alert dialog whose content area holds either a CityPicker or a login form. builder hangs the
 * picker on the ok button as its tag. beforeClick copies each login field's text onto the clicked
 * button, keyed by field id. Either way, the ok listener reads the result from the view it
 * receives.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.view.View;
import android.widget.*;

import cn.com.jmmsmn.aus.R;

public class CityDialog extends AlertDialog {

	public CityDialog(Context context) {
		super(context);
	}

	@Override
	public CityDialog builder() {
		super.builder();
		CityPicker cityPicker = new CityPicker(getContext());
		this.<LinearLayout>findViewById(R.id.content).addView(cityPicker);
		findViewById(R.id.ok).setTag(cityPicker);
		return this;
	}

	public CityDialog setLogin() {
		LinearLayout content = findViewById(R.id.content);
		content.removeAllViews();
		getLayoutInflater().inflate(R.layout.dialog_login, content);
		return this;
	}

	@Override
	protected void beforeClick(View v) {
		for (int id : new int[] {R.id.loginAccount, R.id.loginPassword}) {
			TextView field = findViewById(id);
			// In picker mode the login fields are absent, so nothing is stored.
			if (field != null) {
				v.setTag(id, field.getText().toString());
			}
		}
	}
}
