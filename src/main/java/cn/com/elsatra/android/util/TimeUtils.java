package cn.com.elsatra.android.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Get current timestamp string (seconds).
     * @return current timestamp string (seconds)
     */
    public static String getCurrentTimestamp() {
        // Integer division drops the milliseconds. For example, 1500 ms becomes "1".
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * Format a timestamp (second).
     */
	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(long timestamp) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Output uses the device's default time zone.
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is in seconds and Date expects milliseconds.
        return iso8601Format.format(new Date(timestamp * 1000));
    }

}
