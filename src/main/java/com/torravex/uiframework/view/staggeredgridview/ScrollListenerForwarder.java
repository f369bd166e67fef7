/*
 * Passes every scroll event on to the component's optional scroll callback, then asks the
 * component to load more once the grid is scrolled to its end.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.widget.AbsListView;

class ScrollListenerForwarder implements AbsListView.OnScrollListener{
	
	final StaggeredGridViewComponent component;
	ScrollListenerForwarder(StaggeredGridViewComponent component) {
		this.component = component;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(this.component.scrollListener != null)
			this.component.scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(this.component.scrollListener != null)
			this.component.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if(component.loadingMore) 
			return;
		// Load more once the last item has scrolled into view
		if ((firstVisibleItem + visibleItemCount == 0 && totalItemCount == 0)
				|| firstVisibleItem + visibleItemCount < totalItemCount) 
			return;
		// Reached when the visible range ends at the last item, e.g. first 8 plus visible 4 equals
		// total 12; the flag then blocks repeats until the component clears it.
		this.component.loadingMore = true;
		this.component.notifyLoadMore();
	}
}
