/*
 * Reports login state from the private SharedPreferences_logininfo store, where the int user_login
 * equals 1 when the user is logged in.
 */
package cn.com.elsatra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IsLoginUtils {
	
	public static boolean isLogin(Context context) {	
		// 读取配置信息，查看是否存在手机登录信息。
		SharedPreferences spf = context.getSharedPreferences("SharedPreferences_logininfo", Context.MODE_PRIVATE);
		if (spf != null) {

			// A missing key defaults to 0, so no stored value means not logged in.
			int isLogin = spf.getInt("user_login", 0);
			if (isLogin == 1) {
				return true;
			} 
			return false;
		} else {
			return false;
		}
	}
}
