/*
 * Status bar helpers. On API 19 (KitKat) and later, setTranslucentStatusBar sets or clears the
 * window's translucent-status flag. When turning it on, it pads the given views at the top by the
 * status bar height so their content starts below the bar. The height comes from the platform's
 * internal dimension resource, looked up by reflection, with a fixed pixel fallback.
 */
package com.torravex.uiframework.toast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarUtil {
    public static boolean isTranslucentSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeightPx = 75;// 获取失败时使用的默认值
        try {
            // Reflection on the internal R$dimen class yields the resource id of
            // status_bar_height, which getDimensionPixelSize turns into pixels for this device's
            // density. Any exception along the way keeps the fallback value.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeightPx = context.getResources().getDimensionPixelSize(x);// 获取状态栏高度的像素值
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeightPx;
    }

    public static void setTranslucentStatusBar(Activity activity, boolean isTranslucent, View... needTransparentViews) {
        if (StatusBarUtil.isTranslucentSupported()) {//功能是否支持
            StatusBarUtil.setTranslucentFlag(activity, isTranslucent);
            if (isTranslucent) {
                // Only the top padding is set, and left, right and bottom are set to 0, replacing
                // any padding those views had. Turning translucency off does not touch their
                // padding.
                if (needTransparentViews.length > 0) {
                    for (View tempObj : needTransparentViews) {
                        tempObj.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
                    }
                }
            }
        }
    }

    /**
     * 设置或清除状态栏透明标志
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets just the translucent bit and AND with its complement clears it, leaving all
            // other window flags as they were. setAttributes then applies the change to the
            // window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
