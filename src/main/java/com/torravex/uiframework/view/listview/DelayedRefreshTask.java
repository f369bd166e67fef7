package com.torravex.uiframework.view.listview;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DelayedRefreshTask implements Runnable {
	final ListViewComponent component;

	DelayedRefreshTask(ListViewComponent component) {
		this.component = component;
	}


	@Override
	public void run() {
		// An empty list reloads behind the loading view. Otherwise the pull header is shown,
		// unless pull is disabled. The list reloads either way.
		if (!component.checkEmpty() && component.pullToRefresh.getMode() != PullToRefreshBase.Mode.DISABLED) {
			// PullToRefresh 2.1.1 only shows its header here and calls no refresh listener.
			component.pullToRefresh.setRefreshing(true);
		}
		component.pullDownRefresh();
	}
}
