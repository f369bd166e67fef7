/*
 * Reports whether external storage is mounted read-write; read-only or absent media yields false.
 */
package cn.com.elsatra.android.utils;

import android.os.Environment;

public class Tools {
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}
}
