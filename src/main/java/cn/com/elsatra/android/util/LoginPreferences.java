/*
 * Reads login details from one private SharedPreferences file: callers get the file from
 * getPreferences and then pass it to each getter. The singleton keeps no state, so each getter
 * depends only on the preferences it is given. A missing key falls back to a default: null for
 * most strings, an empty string for the city, and 0 or false for flags.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {

    private static LoginPreferences instance = null;

    private LoginPreferences() {}

    public static LoginPreferences getInstance() {
        if (instance == null) {
            instance = new LoginPreferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("SharedPreferences_logininfo",
                Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn(SharedPreferences preferences) {
        // Only a stored 1 counts as logged in; a missing key reads as 0, and any other number,
        // such as 2, also gives false.
        int loginVal = preferences.getInt("user_login", 0);
        return (1 == loginVal);
    }

    public String getUserName(SharedPreferences preferences) {
        return preferences.getString("user_name", null);
    }

    public String getUserIdString(SharedPreferences preferences) {
        // Reads the key userId, while getUserId below reads user_id; these are separate entries
        // and can hold different values.
        return preferences.getString("userId", null);
    }

    public boolean isUserCertified(SharedPreferences preferences) {
        return preferences.getBoolean("user_certified", false);
    }

    public boolean isLoginTypeDefault(SharedPreferences preferences) {
        // A missing login_type reads as 2, so with nothing stored this returns true.
        return preferences.getInt("login_type", 2) == 2;
    }

    public String getUserIcon(SharedPreferences preferences) {
        return preferences.getString("user_icon", null);
    }
    
    public String getUserKey(SharedPreferences preferences) {
        return preferences.getString("user_key", null);
    }
    
    public String getUserSecret(SharedPreferences preferences) {
        return preferences.getString("user_secret", null);
    }
    
    public String getUserAbout(SharedPreferences preferences) {
        return preferences.getString("user_about", null);
    }
    
	public String getLocationCity(SharedPreferences preferences) {
		// Unlike the other string getters, this one returns an empty string instead of null when
		// the key is missing.
		return preferences.getString("location_city", "");
	}
	
	public int getUserPush(SharedPreferences preferences) {
	    return preferences.getInt("user_push", 0);
	}
	
	public String getUserId(SharedPreferences preferences) {
	    return preferences.getString("user_id", null);
	}
	
	public String getUserChannel(SharedPreferences preferences) {
	    return preferences.getString("user_channel", null);
	}

}
