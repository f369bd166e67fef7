/*
 * Reports whether the device's Build.VERSION.SDK_INT is at least the given API level.
 */
package cn.com.elsatra.android.util;

import android.os.Build;

public class AndroidVersion {

	public static boolean isSdkAtLeast(int apiVersion) {
        if (Build.VERSION.SDK_INT >= apiVersion) {
            return true;
        } else {
            return false;
        }
    }

}
