/*
 * Provides one process-wide LoginHelper whose isLoggedIn asks the LoginPreferences singleton,
 * using the SharedPreferences it returned for the first context given. getInstance builds it once
 * with double-checked locking, and release clears it so the next call builds a new one.
 */
package cn.com.elsatra.android.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elsatra.android.util.LoginPreferences;

/**
 * LoginHelper help to get login states
 */
public class LoginHelper {

    private static LoginHelper instance = null;

    private Context context = null;

    protected LoginPreferences session;

    protected SharedPreferences prefs;

    private LoginHelper(Context context) {
        this.context = context;

        init();
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it.
     */
    public static LoginHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginHelper.class) {
                if (instance == null) {
                    instance = new LoginHelper(context);
                }
            }
        }

        return instance;
    }

    private void init() {
        session = LoginPreferences.getInstance();
        // The preferences handle is taken once here and reused by every isLoggedIn call.
        prefs = session.getPreferences(context);
    }

    public boolean isLoggedIn() {
        return session.isLoggedIn(prefs);
    }

    public void release() {
        if (instance != null) {
            context = null;
            instance = null;
        }
    }
}
