package cn.com.elsatra.android.ui.filter;

import android.view.View;

/**
 * Adapter interface for adapters that bind a list view with a pinned header.
 * 
 */
public interface IPinnedHeader {

	/**
	 * These are the only allowed return values of getPinnedHeaderState. Implementations and
	 * callers must agree on these three codes.
	 */
	int PINNED_HEADER_GONE = 0;
	int PINNED_HEADER_VISIBLE = 1;
	int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Returns the desired state of the pinned header for the given position of
	 * the first visible list item. Allowed return values are
	 * {@link #PINNED_HEADER_GONE}, {@link #PINNED_HEADER_VISIBLE} or
	 * {@link #PINNED_HEADER_PUSHED_UP}.
	 */
	int getPinnedHeaderState(int position);

	/**
	 * Configures the pinned header view to match the first visible list item.
	 * 
	 * @param header
	 *            pinned header view.
	 * @param alpha
	 */
	void configurePinnedHeader(View header, int alpha);

}
