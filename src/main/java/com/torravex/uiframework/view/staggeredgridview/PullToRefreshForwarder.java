/*
 * Relays pull-to-refresh gestures to the owning component: pulling down requests a full reload,
 * pulling up requests another page, and either does nothing there unless a DataLoadListener is
 * set.
 */
package com.torravex.uiframework.view.staggeredgridview;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshForwarder implements PullToRefreshBase.OnRefreshListener2<StaggeredGridView> {
	
	final StaggeredGridViewComponent component;
	
	PullToRefreshForwarder(StaggeredGridViewComponent component) {
		this.component = component;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<StaggeredGridView> refreshView) {
		this.component.notifyDownRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		this.component.notifyLoadMore();
	}
	
}
