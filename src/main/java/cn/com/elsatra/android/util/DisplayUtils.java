/*
 * Converts between dp and pixels using the default display's density, and estimates how far an
 * AbsListView has scrolled. It also resolves the theme's action bar height once and keeps it in a
 * static field that every later call reads.
 */
package cn.com.elsatra.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;

public class DisplayUtils {

	private static TypedValue tempTypedValue = new TypedValue();
	/**
	 * A value of 0 means the height has not been resolved yet; if the theme resolves to 0, it is
	 * looked up again on each call.
	 */
	private static int cachedActionBarSize;

	public static int dpToPx(Context context, float dp) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		float density = metrics.density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, so the result is 5px.
		return (int) (dp * density + 0.5f);
	}

	public static int pxToDp(Context context, int px) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		float density = metrics.density;
		return (int) (px / density + 0.5f);
	}

	public static int getScrollY(AbsListView view) {
		View child = view.getChildAt(0);
		if (child == null) {
			return 0;
		} else {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			int top = child.getTop();
			// Assumes every row is as tall as the first visible child: with first visible position
			// 3, row height 100 and top -40, the result is 40 + 300 = 340.
			return -top + firstVisiblePosition * child.getHeight();
		}
	}

	@SuppressLint("InlinedApi")
	public static int getActionBarSize(Context context) {
		if (cachedActionBarSize != 0) {
			return cachedActionBarSize;
		} else {
			context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
					tempTypedValue, true);
			cachedActionBarSize = TypedValue.complexToDimensionPixelSize(
					tempTypedValue.data, context.getResources()
							.getDisplayMetrics());
			return cachedActionBarSize;
		}
	}

}
