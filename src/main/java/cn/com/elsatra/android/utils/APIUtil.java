/*
 * Reports whether the device's Android API level is at least the given level.
 */
package cn.com.elsatra.android.utils;

import android.os.Build;

public class APIUtil {
	
	
	public static boolean isSupport(int apiNo){
		return Build.VERSION.SDK_INT >= apiNo;
	}
	
	

}
