/*
 * Forwards scroll events to the list's userScrollListener2. When the visible rows reach the end of
 * the list, a load-more listener is set and no load is running, it marks a load as running, shows
 * the footer and calls onLoadMore, all inside the scroll event. The shared loadingMore flag limits
 * this to one call until something clears the flag.
 */
package cn.com.elsatra.android.widget.pullToListView;

import android.widget.AbsListView;

/**
 * Scroll listener of PullRefreshAndLoadMoreListView: passes events on to the caller's listener and
 * starts a load more, showing the footer, once the last row comes into view.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	private final PullRefreshAndLoadMoreListView list;

	LoadMoreScrollListener(PullRefreshAndLoadMoreListView list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (list.userScrollListener2 != null) {
			list.userScrollListener2.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (list.userScrollListener2 != null) {
			list.userScrollListener2.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (list.loadMoreListener != null && !list.loadingMore && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// The flag is set before the callback, so a scroll event raised during the callback
			// cannot start a second load.
			list.loadingMore = true;
			list.showFooter();
			list.loadMoreListener.onLoadMore();
		}
	}

}
