/*
 * Static helpers that size the cells of a two-column grid from the screen width.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.app.Activity;

/**
 * Sizes for the two-column photo grid.
 */
public final class StaggeredGridUtils {

	private StaggeredGridUtils() {
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height-to-width ratio of a cell that shows an image imageHeight px tall in one column of a
	 * two-column grid across screenWidth px, of which spacing px go to the gaps. 0 when the height
	 * is unknown.
	 */
	public static double computeHeightRatio(int imageHeight, int screenWidth, int spacing) {
		// Integer division: a 1080 px screen with 24 px spacing gives 528 px columns, and a 792 px
		// tall image then gives a ratio of 1.5.
		int columnWidth = (screenWidth - spacing) / 2;
		// A height or column width of zero or less yields 0, which DynamicHeightImageView treats
		// as no ratio.
		if (imageHeight <= 0 || columnWidth <= 0) {
			return 0;
		}
		return imageHeight / (double) columnWidth;
	}
}
