/*
 * Keeps login state, profile values, push ids and a location city in one private SharedPreferences
 * file, reached through a lazily built singleton. Reads pass a default, and writes go through an
 * Editor ending in a blocking commit. The preferences handle is a static field set by the
 * constructor, so the static setUserTypeAndService needs getInstance to have run and release not
 * to have cleared it. notifyOnce and resetNotify allow one ThirdPartyHelper.init call until the
 * flag is reset.
 */
package cn.com.elsatra.android.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.torravex.polythirdlibrary.helper.ThirdPartyHelper;

/**
 * 用户数据存储类，保存一些用户的信息
 */
public class UserPrefs {

    private static final String PREFS_NAME = "SharedPreferences_logininfo";

    private static SharedPreferences prefs;

    private static final String PUSH_USER_ID_KEY = "baidu_push_userId";
    private static final String PUSH_CHANNEL_ID_KEY = "baidu_push_channelId";

    private static UserPrefs instance = null;

    private Context context = null;

    private boolean shouldNotify = true;

    private UserPrefs(Context context) {
        this.context = context;
        // Fills the static field, so every instance and the static method share this one handle.
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs(context);
                }
            }
        }

        return instance;
    }

    public String getPushUserId() {
        // Returns "" when no id has been saved.
        return prefs.getString(PUSH_USER_ID_KEY, "");
    }

    public String getPushChannelId() {
        return prefs.getString(PUSH_CHANNEL_ID_KEY, "");
    }

    public void savePushIds(String userId, String channelId) {
        Editor editor = prefs.edit();
        editor.putString(PUSH_USER_ID_KEY, userId);
        editor.putString(PUSH_CHANNEL_ID_KEY, channelId);
        editor.commit();
    }

    /**
     * Commits and then reads the key back: putAndGet("a", "x") returns "x", while a null value
     * removes the key, so the result is "". A null or empty key writes nothing and returns "".
     */
    public String putAndGet(String key, String value) {
        if(!TextUtils.isEmpty(key)){
            Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
            return getString(key);
        }
        return "";
    }

    public String getString(String key) {
        // A null or empty key returns "" without touching preferences.
        return !TextUtils.isEmpty(key) ? prefs.getString(key, "") : "";
    }

    public void notifyOnce(String url) {
        // The flag is cleared before the init call, so repeated calls do nothing until resetNotify
        // sets it again.
        if (shouldNotify) {
            shouldNotify = false;
            ThirdPartyHelper.init(context, url);
        }
    }

    public void resetNotify() {
        if (instance != null) {
            shouldNotify = true;
        }
    }

    /**
     * 是否登陆
     * 
     * @return true表示值为1，否则返回false
     */
    public boolean isLoggedIn() {
        // Only the stored value 1 counts as logged in; saveUser writes its login argument here and
        // clearUser writes 0.
        return 1 == prefs.getInt("user_login", 0);
    }

    /**
     * 获取用户名
     * 
     * @return
     */
    public String getUserName() {
        // Defaults to null rather than "", so callers must handle null.
        return prefs.getString("user_name", null);
    }
    
    /**
     * 获取ID
     * 
     * @return
     */
    public String getUserId() {
        // Uses the key userId, which is separate from the user_id key read by getUserNumber.
        return prefs.getString("userId", "");
    }
    
    /** 保存ID
     * @param userId
     */
    public void setUserId(String userId) {
        Editor editor = prefs.edit();
        editor.putString("userId", userId);
        editor.commit();
    }

    public boolean isCertified() {
        // User type 1 is a certified designer; saveUser stores it at login.
        return prefs.getInt("user_type", 0) == 1;
    }

    /**
     * 获取用户类型
     */
    public int getUserType() {
        return prefs.getInt("user_type", 0);
    }

    /**
     * 获取服务类型
     */
    public int getUserService() {
        return prefs.getInt("user_service", 0);
    }

    /**
     * 设置用户类型和服务类型
     * 
     * @param type
     * @param service
     */
    public static void setUserTypeAndService(int type, int service) {
        // Uses the static handle, so it throws NullPointerException before getInstance has run or
        // after release.
        Editor editor = prefs.edit();
        editor.putInt("user_type", type);
        editor.putInt("user_service", service);
        editor.commit();
    }

    /**
     * 是否默认的登录类型
     * 
     * @return true or false
     */
    public boolean isDefaultLoginType() {
        // With no stored value the default 2 applies, so this reports true until setLoginType
        // stores another number.
        return prefs.getInt("login_type", 2) == 2;
    }

    /**
     * 设置登录类型
     * 
     * @param loginType
     */
    public void setLoginType(int loginType) {
        Editor editor = prefs.edit();
        editor.putInt("login_type", loginType);
        editor.commit();
    }

    /**
     * 获取用户头像地址
     * 
     * @return
     */
    public String getUserIcon() {
        return prefs.getString("user_icon", null);
    }

    public void setUserIcon(String url) {
        Editor editor = prefs.edit();
        editor.putString("user_icon", url);
        editor.commit();
    }

    public String getUserKey() {
        return prefs.getString("user_key", null);
    }

    public void setUserKey(String key) {
        Editor editor = prefs.edit();
        editor.putString("user_key", key);
        editor.commit();
    }

    public String getUserSecret() {
        return prefs.getString("user_secret", null);
    }

    public void setUserSecret(String secret) {
        Editor editor = prefs.edit();
        editor.putString("user_secret", secret);
        editor.commit();
    }

    public String getUserAbout() {
        return prefs.getString("user_about", null);
    }

    public void saveUser(String secret, String key, int type, int service,
            String user_name, String user_icon, String user_about, int login) {
        // All eight values go into one commit, so they are written together.
        Editor editor = prefs.edit();
        editor.putString("user_secret", secret);
        editor.putString("user_key", key);
        editor.putInt("user_type", type);
        editor.putInt("user_service", service);
        editor.putString("user_name", user_name);
        editor.putString("user_icon", user_icon);
        editor.putString("user_about", user_about);
        editor.putInt("user_login", login);
        editor.commit();
    }

    /**
     * Resets only the login flag, push flag, name and id; the key, secret, type, service, icon,
     * about and push ids stay. The null puts remove their keys, so getUserName then returns null
     * and getUserId returns "".
     */
    public void clearUser() {
        Editor editor = prefs.edit();
        editor.putInt("user_login", 0);
        editor.putInt("user_push", 0);
        editor.putString("user_name", null);
        editor.putString("userId", null);
        editor.commit();
    }

    public void clearAll() {
        // Removes every key in the file, including push ids and the location city.
        prefs.edit().clear().commit();
    }

    public String getLocationCity() {
        return prefs.getString("location_city", "");
    }

    public void setLocationCity(String city) {
        Editor editor = prefs.edit();
        editor.putString("location_city", city);
        editor.commit();
    }

    public int getUserPush() {
        // clearUser also resets this value to 0.
        return prefs.getInt("user_push", 0);
    }

    public void setUserPush(int push) {
        Editor editor = prefs.edit();
        editor.putInt("user_push", push);
        editor.commit();
    }

    public String getUserNumber() {
        return prefs.getString("user_id", null);
    }

    public String getUserChannel() {
        return prefs.getString("user_channel", null);
    }

    /**
     * Clears the shared static handle, so methods called on an old reference throw
     * NullPointerException until getInstance builds a new instance.
     */
    public void release() {
        if (instance != null) {
            context = null;
            prefs = null;
            instance = null;
        }
    }
}
