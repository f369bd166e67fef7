/*
 * Year picker: setTime seeds a Calendar, and show puts a NumberPicker running from 1950 to the
 * current year inside an alert dialog. OK writes the picked year back into that Calendar and
 * passes its Date to the listener, if one is set. Month, day and time are kept from setTime, or
 * from when the dialog object was created.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年份选择框（如从业起始年份），确定后回调所选年份的日期
 */
public class YearTimeDialog {

	private static final int MIN_YEAR = 1950;

	private final Activity activity;
	private final Calendar calendar = Calendar.getInstance();
	private TimeSelectListener listener;

	private YearTimeDialog(Activity activity) {
		this.activity = activity;
	}

	public static YearTimeDialog getInstance(Activity activity) {
		return new YearTimeDialog(activity);
	}

	/**
	 * 打开时选中的年份
	 */
	public void setTime(Date date) {
		calendar.setTime(date);
	}

	public void setOnTimeSelectListener(TimeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		final NumberPicker picker = new NumberPicker(activity);
		picker.setMinValue(MIN_YEAR);
		picker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
		// The start value is clamped into range, e.g. a seed year of 1940 opens at 1950 and a
		// future year opens at the current year.
		picker.setValue(Math.max(MIN_YEAR, Math.min(picker.getMaxValue(), calendar.get(Calendar.YEAR))));
		picker.setWrapSelectorWheel(false);
		new AlertDialog.Builder(activity)
				.setView(picker)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						calendar.set(Calendar.YEAR, picker.getValue());
						if (listener != null) {
							listener.onTimeSelect(calendar.getTime());
						}
					}
				})
				.show();
	}

	public interface TimeSelectListener {
		void onTimeSelect(Date date);
	}
}
