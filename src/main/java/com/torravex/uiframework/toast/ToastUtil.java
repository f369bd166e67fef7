/*
 * Shows short text toasts; every method ends in show(Context, String), which passes the
 * application context to Toast rather than the caller's context, so context must not be null.
 */
package com.torravex.uiframework.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示。各方法按提示的用途命名，都显示一条短时文字提示
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource id is resolved through the caller's context, then takes the same path as a
     * string.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * This and all later methods are plain aliases: warning, error and success toasts look exactly
     * like show.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastText(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showInfo(Context context, String message) {
        show(context, message);
    }

    public static void showSuccessToast(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        show(context, message);
    }
}
