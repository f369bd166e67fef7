/*
 * On every scroll, stores in the list's isRefreshable whether the first visible position is 0, and
 * forwards both scroll callbacks to the list's userScrollListener when one is set.
 */
package cn.com.elsatra.android.widget.pullToListView;

import android.widget.AbsListView;

/**
 * Scroll listener of PullToRefreshListView: a pull may refresh only while the header row is the
 * first visible one; events are passed on to the listener stored by setOnScrollListener.
 */
class RefreshScrollListener implements AbsListView.OnScrollListener {

	private final PullToRefreshListView list;

	RefreshScrollListener(PullToRefreshListView list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (list.userScrollListener != null) {
			list.userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The flag is set before forwarding, so the caller's listener already sees the updated
		// value.
		list.isRefreshable = firstVisibleItem == 0;
		if (list.userScrollListener != null) {
			list.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}
