/*
 * Normalizes a date string by parsing it as yyyy-MM-dd and formatting it back in the same pattern.
 */
package cn.com.elsatra.android.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatDateUtil {

	@SuppressLint("SimpleDateFormat")
	public static String fotmat(String date) throws ParseException {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// This throws ParseException if the start of the text does not match. The default lenient
		// parser rolls out-of-range fields over.
		Date dt = sf.parse(date);
		String tiem = sf.format(dt);
		return tiem;

	}
}
