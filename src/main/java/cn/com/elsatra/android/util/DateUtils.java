/*
 * Formats dates with a new SimpleDateFormat in each call, so no formatter is shared between
 * threads.
 */
package cn.com.elsatra.android.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	@SuppressLint("SimpleDateFormat")
	public static String normalizeDate(String date) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date instance = simpleDateFormat.parse(date);
		return simpleDateFormat.format(instance);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String format = sdf.format(new Date());
		return format;
	}
}
