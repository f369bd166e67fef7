/*
 * Callback interface for list scroll events and scroll-state resets, held by TabBaseFragment.
 */
package cn.com.elsatra.android.ui.fragment.base;

import android.widget.AbsListView;

public interface TabBaseListener {

	public void restScrollState();

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount);
}
