/*
 * Reads the logged-in user's stored profile and settings from the private
 * SharedPreferences_logininfo file, the same file IsLoginUtils checks. Callers get the store once
 * through getPreferences and pass it to each getter. The instance itself holds no state.
 */
package cn.com.elsatra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	private SharedUtil() {

	}

	private static SharedUtil util;

	/**
	 * Lazily creates the single instance on the first call.
	 */
	public static SharedUtil getSpfInstance() {
		if (util == null) {
			util = new SharedUtil();
		}
		return util;
	}

	public SharedPreferences getPreferences(Context mContext) {
		return mContext.getSharedPreferences(
				"SharedPreferences_logininfo", Context.MODE_PRIVATE);
	}

	public boolean isLogin(SharedPreferences spf) {

		// The user counts as logged in only when user_login is exactly 1; an absent key reads as
		// 0.
		return (1 == spf.getInt("user_login", 0));

	}

	public String getSpfName(SharedPreferences spf) {
		return spf.getString("user_name", null);
	}

	public boolean isProfession(SharedPreferences spf) {
		// An absent flag reads as not certified.
		return spf.getBoolean("user_certified",
				false);
	}

	public String getSpfIconUrl(SharedPreferences spf) {
		return spf.getString("user_icon", null);
	}

	public String getSpfKey(SharedPreferences spf) {
		return spf.getString("user_key", null);
	}

	public String getSecret(SharedPreferences spf) {

		return spf.getString("user_secret", null);
	}

	public String getDes(SharedPreferences spf) {
		return spf.getString("user_about", null);
	}

	public String getCity(SharedPreferences spf) {
		// Unlike the other string getters, a missing city yields an empty string rather than null.
		return spf.getString("location_city", "");
	}

	public int getPush(SharedPreferences spf) {
		return spf.getInt("user_push", 0);
	}

	public String getUserId(SharedPreferences spf) {
		return spf.getString("user_id", null);
	}
	
	public String getChannel(SharedPreferences spf) {
		return spf.getString("user_channel", null);
	}

}
