/*
 * Date picker that starts at 1 January 1990 and reports the picked date plus its local-midnight
 * milliseconds. Months are zero-based, so May arrives as 4. The positive button reuses the
 * dialog's own handler, which fires the callback.
 */
package net.simonvt.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.GregorianCalendar;

public class DatePickDialog extends DatePickerDialog {

	public interface IgetDate {
		void getDate(int year, int month, int day, long birth_time);
	}

	public DatePickDialog(Context context, IgetDate igetDate, String title, String ok, String cancel) {
		super(context, (view, year, month, day) -> igetDate.getDate(year, month, day,
				new GregorianCalendar(year, month, day).getTimeInMillis()), 1990, 0, 1);
		setTitle(title);
		setButton(BUTTON_POSITIVE, ok, this);
		setButton(BUTTON_NEGATIVE, cancel, (OnClickListener) null);
	}
}
