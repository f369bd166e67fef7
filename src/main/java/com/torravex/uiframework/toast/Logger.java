/*
 * Static wrapper around android.util.Log that adds a global on/off switch and a default tag. Each
 * method returns Log's result when it writes and -1 when it skips, so callers can tell whether
 * anything was logged. The single-message and Throwable variants skip a null message. The Args
 * variants join their arguments instead. The ForObject variants use the object's class name as the
 * tag.
 */
package com.torravex.uiframework.toast;

import android.util.Log;

/**
 * Log日志记录
 *
 */
public class Logger {
    /**
     * Static, so one switch covers every caller in the process. When false, every method returns
     * -1 without calling Log.
     */
    private static boolean enabled = true; //是否显示日志信息的总开关
    /**
     * Read only by infoObject and infoMessage; the other methods take their tag as a parameter or
     * derive it from an object.
     */
    private static String tag = "Log";

    /**
     * Private so the class is used only through its static methods.
     */
    private Logger() {

    }

    public static void setEnabled(boolean logEnabled) {enabled = logEnabled;}

    public static void setTag(String logTag) {tag = logTag;}

    public static int infoObject(Object object) {
        // A null object returns -1 instead of calling toString on it.
        return enabled && object != null ? Log.i(tag, object.toString()) : -1;
    }

    public static int infoMessage(String message) {
        return enabled && message != null ? Log.i(tag, message) : -1;
    }

    public static int verbose(String tag, String message) {
        return enabled && message != null ? Log.v(tag, message) : -1;
    }

    public static int debug(String tag, String message) {
        return enabled && message != null ? Log.d(tag, message) : -1;
    }

    public static int info(String tag, String message) {
        return enabled && message != null ? Log.i(tag, message) : -1;
    }

    public static int warn(String tag, String message) {
        return enabled && message != null ? Log.w(tag, message) : -1;
    }

    public static int error(String tag, String message) {
        return enabled && message != null ? Log.e(tag, message) : -1;
    }

    public static int verboseArgs(String tag, Object... messages) {
        // Unlike the single-message methods, these always log while enabled, writing an empty
        // string when there is nothing to join.
        return enabled ? Log.v(tag, joinArgs(messages)) : -1;
    }

    public static int debugArgs(String tag, Object... messages) {
        return enabled ? Log.d(tag, joinArgs(messages)) : -1;
    }

    public static int infoArgs(String tag, Object... messages) {
        return enabled ? Log.i(tag, joinArgs(messages)) : -1;
    }

    public static int warnArgs(String tag, Object... messages) {
        return enabled ? Log.w(tag, joinArgs(messages)) : -1;
    }

    public static int errorArgs(String tag, Object... messages) {
        return enabled ? Log.e(tag, joinArgs(messages)) : -1;
    }

    /**
     * Concatenates the toString of each non-null argument with no separator, so ("id=", 7, null,
     * "ok") becomes "id=7ok". A null or empty array gives an empty string.
     */
    private static String joinArgs(Object... messages) {
        if (messages != null && messages.length > 0) {
            StringBuilder s = new StringBuilder();
            for (Object m : messages) {
                if (m != null) {
                    s.append(m.toString());
                }
            }
            return s.toString();
        }
        return "";
    }

    /**
     * Passing t lets Log append its stack trace. A null message still skips the call, even when t
     * is set.
     */
    public static int verboseThrowable(String tag, String message, Throwable t) {
        return enabled && message != null ? Log.v(tag, message, t) : -1;
    }

    public static int debugThrowable(String tag, String message, Throwable t) {
        return enabled && message != null ? Log.d(tag, message, t) : -1;
    }

    public static int infoThrowable(String tag, String message, Throwable t) {
        return enabled && message != null ? Log.i(tag, message, t) : -1;
    }

    public static int warnThrowable(String tag, String message, Throwable t) {
        return enabled && message != null ? Log.w(tag, message, t) : -1;
    }

    public static int errorThrowable(String tag, String message, Throwable t) {
        return enabled && message != null ? Log.e(tag, message, t) : -1;
    }

    public static int verboseForObject(Object object, String message) {
        // The tag is the simple name of the runtime class, so a subclass instance logs under its
        // own name. An anonymous class has an empty simple name.
        return enabled ? Log.v(object.getClass().getSimpleName(), message) : -1;
    }

    public static int debugForObject(Object object, String message) {
        return enabled ? Log.d(object.getClass().getSimpleName(), message) : -1;
    }

    public static int infoForObject(Object object, String message) {
        return enabled ? Log.i(object.getClass().getSimpleName(), message) : -1;
    }

    public static int warnForObject(Object object, String message) {
        return enabled ? Log.w(object.getClass().getSimpleName(), message) : -1;
    }

    public static int errorForObject(Object object, String message) {
        return enabled ? Log.e(object.getClass().getSimpleName(), message) : -1;
    }
}
