/*
 * Three linked spinners for province, city and district, filled from a raw text list of six-digit
 * codes. Each level lists the codes under the item picked above it, and picking an item refills
 * every level below. The getters map selected positions back to codes, relying on children keeping
 * the map's insertion order, which the adapters were filled in.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.view.View;
import android.widget.*;

import java.util.*;

import cn.com.jmmsmn.aus.R;
import cn.com.tx.aus.activity.JQRegisterActivity;

public class CityPicker extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private static final int[] UNITS = {1000000, 10000, 100, 1};
	private final Map<Integer, String> names = new LinkedHashMap<>();
	private final List<Spinner> spinners = new ArrayList<>();

	public CityPicker(Context context) {
		super(context);
		for (String line : JQRegisterActivity.getString(getResources().openRawResource(R.raw.city)).split("\n")) {
			// Each line is a six-digit code, one separator character, then the name.
			names.put(Integer.valueOf(line.substring(0, 6)), line.substring(7));
		}
		for (int i = 0; i < 3; i++) {
			Spinner spinner = new Spinner(context);
			spinner.setOnItemSelectedListener(this);
			spinners.add(spinner);
			addView(spinner);
		}
		fill(0);
	}

	private List<Integer> children(int level) {
		// Example: with city 440100 picked, level 2 keeps codes starting 4401 whose last two
		// digits are non-zero, such as 440103. Level 0 uses parent 0 and keeps codes ending in
		// 0000.
		int parent = level == 0 ? 0 : code(level - 1), unit = UNITS[level];
		return names.keySet().stream().filter(code -> code / unit == parent / unit && code % unit != 0 && code % UNITS[level + 1] == 0)
				.toList();
	}

	private void fill(int level) {
		if (level < 3) {
			spinners.get(level).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
					children(level).stream().map(names::get).toArray()));
			fill(level + 1);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// An event from the last spinner gives level 3, which fill ignores.
		fill(spinners.indexOf(parent) + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private int code(int level) {
		return children(level).get(spinners.get(level).getSelectedItemPosition());
	}

	public int getProvince_code() {
		return code(0);
	}

	public int getCity_code() {
		return code(1);
	}

	public int getCouny_code() {
		return code(2);
	}

	/**
	 * The three names are joined with no separator.
	 */
	public String getCity_string() {
		return names.get(code(0)) + names.get(code(1)) + names.get(code(2));
	}
}
