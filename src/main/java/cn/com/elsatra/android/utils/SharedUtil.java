package cn.com.elsatra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	private SharedUtil() {

	}

	/**
	 * Created lazily on the first getSpfInstance call. It holds no fields, so every instance
	 * behaves the same.
	 */
	private static SharedUtil util;

	public static SharedUtil getSpfInstance() {
		if (util == null) {
			util = new SharedUtil();
		}
		return util;
	}

	/**
	 * This is the same preferences file IsLoginUtils reads, so both see the same login flag.
	 */
	public SharedPreferences getPreferences(Context mContext) {
		SharedPreferences spf = mContext.getSharedPreferences(
				"SharedPreferences_logininfo", Context.MODE_PRIVATE);
		return spf;
	}

	public boolean isLogin(SharedPreferences spf) {

		// Same rule as IsLoginUtils: logged in only when the stored value is exactly 1.
		return (1 == spf.getInt("user_login", 0));

	}

	/**
	 * The string getters return null when their key is absent, except getCity.
	 */
	public String getSpfName(SharedPreferences spf) {
		String name = spf.getString("user_name", null);
		return name;
	}

	public boolean isProfession(SharedPreferences spf) {
		boolean profession = spf.getBoolean("user_certified",
				false);
		return profession;
	}

	public String getSpfIconUrl(SharedPreferences spf) {
		String name = spf.getString("user_icon", null);
		return name;
	}

	public String getSpfKey(SharedPreferences spf) {
		String key = spf.getString("user_key", null);
		return key;
	}

	public String getSecret(SharedPreferences spf) {

		String secret = spf.getString("user_secret", null);
		return secret;
	}

	public String getDes(SharedPreferences spf) {
		String des = spf.getString("user_about", null);
		return des;
	}

	public String getCity(SharedPreferences spf) {
		// Defaults to an empty string rather than null.
		String string = spf.getString("location_city", "");
		return string;
	}

	public int getPush(SharedPreferences spf) {
		// Defaults to 0 when the key is absent.
		int push = spf.getInt("user_push", 0);
		return push;
	}

	public String getUserId(SharedPreferences spf) {
		String str = spf.getString("user_id", null);
		return str;
	}
	
	public String getChannel(SharedPreferences spf) {
		String str = spf.getString("user_channel", null);
		return str;
	}

}
