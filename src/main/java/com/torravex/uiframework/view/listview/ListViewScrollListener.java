/*
 * Starts a load-more when the list stops near its end, and turns pull-to-refresh off during flings
 * and back on at rest. It forwards every scroll event to the component's ScrollCallback.
 */
package com.torravex.uiframework.view.listview;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListViewScrollListener implements AbsListView.OnScrollListener {
	final ListViewComponent component;

	ListViewScrollListener(ListViewComponent component) {
		this.component = component;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Counts the items after the last visible one, the footer included. Example: with 20
			// items and the last visible position at 18, the count is 1, so a load starts.
			int items = view.getCount() - 1 - view.getLastVisiblePosition();

			if (items <= 1) {
				// 加载更多
				if (!component.loading) {
					// Setting loading before the call keeps a second idle event from starting a
					// second load.
					component.loading = true;

					component.loadMore();
				}
			}
			if(!component.pullDisabled && component.pullToRefresh.getMode() == PullToRefreshBase.Mode.DISABLED) {
				// Pull is restored only to pull-from-start, and never after disablePull.
				component.pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		} else if(scrollState == SCROLL_STATE_FLING) {
			if(!component.pullDisabled && component.pullToRefresh.getMode() != PullToRefreshBase.Mode.DISABLED) {
				component.pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}

		if (component.scrollCallback != null) {
			component.scrollCallback.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (component.scrollCallback != null) {
			component.scrollCallback.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}
	
}
