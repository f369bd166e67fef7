/*
 * Adapts StaggeredGridView to the pull-to-refresh base class. It reports vertical pulling and
 * supplies the inner grid, which the base class creates from the wrapper's own attributes.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh wrapper around a StaggeredGridView, as PullToRefreshGridView is around a
 * GridView.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshAdapterViewBase<StaggeredGridView> {

	public PullToRefreshStaggeredGridView(Context context) {
		super(context);
	}

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected final StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
		// Passing attrs lets column counts, item margin and grid padding written on the wrapper in
		// XML configure the inner grid.
		StaggeredGridView gridView = new StaggeredGridView(context, attrs);
		// attrs carry this wrapper's own id; the grid inside gets one of its own.
		gridView.setId(View.generateViewId());
		return gridView;
	}
}
