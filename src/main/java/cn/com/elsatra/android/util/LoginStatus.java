/*
 * Reports login state from a private preferences file: only a stored user_login value of 1 counts
 * as logged in, and a missing key reads as 0.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginStatus {
	public static boolean isLoggedIn(Context context){
		SharedPreferences pref = context.getSharedPreferences("SharedPreferences_logininfo",  Context.MODE_PRIVATE); 
		if(pref != null && pref.getInt("user_login", 0) == 1)
			return true;
		return false;
	}
}
