/*
 * Routes the pull-to-refresh gestures to the component. Pulling from the start reloads through
 * pullDownRefresh, and pulling from the end loads the next page through loadMore.
 */
package com.torravex.uiframework.view.listview;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ListViewComponent component;

	ListViewRefreshListener(ListViewComponent component) {
		this.component = component;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		component.pullDownRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		component.loadMore();
	}

}
