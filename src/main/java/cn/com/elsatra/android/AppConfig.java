/*
 * Holds one compile-time flag, DEBUG, fixed to false here.
 */
package cn.com.elsatra.android;

public final class AppConfig {
    public static final boolean DEBUG = false;
}
