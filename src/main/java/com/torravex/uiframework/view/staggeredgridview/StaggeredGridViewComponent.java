/*
 * Wraps a pull-to-refresh staggered grid in a loading-state layout and turns its gestures into
 * DataLoadListener calls. After inflation the grid named by the staggered_gridview attribute is
 * wired to two forwarders that share the loadingMore flag, which blocks repeat load-more requests.
 * When a load ends the host calls onRefreshDone, onLoadingMore or onRefreshFailed, which stop the
 * pull indicator and choose a view from whether the adapter is empty.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torravex.uiframework.R;
import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.process.LoadingProcessLayout;

public class StaggeredGridViewComponent extends LoadingProcessLayout {

	private static final String TAG = StaggeredGridViewComponent.class.getSimpleName();
	
	private int gridViewResId;
	PullToRefreshStaggeredGridView pullToRefreshView;
	private StaggeredGridView gridView; 
	boolean loadingMore;
	private DataLoadListener dataLoadListener = null;
	private PullToRefreshBase.OnRefreshListener2<StaggeredGridView> refreshListener = new PullToRefreshForwarder(this);
	private AbsListView.OnScrollListener internalScrollListener = new ScrollListenerForwarder (this);
	ListViewComponent.ScrollCallback scrollListener;
	
	public StaggeredGridViewComponent(Context context) {
		this(context, null);
	}
	
	public StaggeredGridViewComponent(Context context, AttributeSet atts){
		this(context, atts, 0);
	}
	
	public StaggeredGridViewComponent(Context context, AttributeSet atts, int defaultStyle) {
		super(context, atts, defaultStyle);
		TypedArray arr = context.obtainStyledAttributes(atts, R.styleable.StaggeredGridViewComponent);
		// Id of the pull-to-refresh grid child, or 0 when the attribute is absent, in which case
		// onFinishInflate wires nothing.
		this.gridViewResId = arr.getResourceId(R.styleable.StaggeredGridViewComponent_staggered_gridview, 0);
		arr.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Methods that use gridView or pullToRefreshView depend on this branch having run.
		if(this.gridViewResId > 0) {
			pullToRefreshView = (PullToRefreshStaggeredGridView) findViewById(this.gridViewResId);
			pullToRefreshView.setOnRefreshListener(refreshListener);
			gridView = pullToRefreshView.getRefreshableView();
			gridView.setOnScrollListener(internalScrollListener);
			gridView.setFastScrollEnabled(true);
		}
		setOnRetryClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				refresh(true);				
			}
		});
	}
	
	final void notifyDownRefresh() {
		if(this.dataLoadListener != null) {
			// Reset only when a listener exists, so after a pull-down the scroll-end check can
			// request a page again.
			loadingMore = false;
			dataLoadListener.onDownRefresh();
		}
	}
	
	final void notifyLoadMore() {
		if(dataLoadListener != null)
			this.dataLoadListener.onLoadMore();
	}
	
	public void setDataLoadListener(DataLoadListener listener) {
		this.dataLoadListener = listener;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.gridView.setOnItemClickListener(listener);
	}
	
	@SuppressLint("NewApi") 
	public void setAdapter(ListAdapter adapter) {
		gridView.setAdapter(adapter);
	}
	
	public void refresh(boolean dismissError) {
		if(dismissError) {
			// After 200 ms an empty adapter gets the loading view and a non-empty one the content
			// view, then the reload is requested.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!showEmptyIfEmpty())
						showContentView();
					notifyDownRefresh();
				}
			}, 200);
		} else {
			showEmptyIfEmpty();
			notifyDownRefresh();
		}
	}
	
	private void completeRefresh() {
		pullToRefreshView.onRefreshComplete();
		loadingMore = false;
	}

	/**
	 * True when the adapter has no items, in which case the loading view is put up instead of
	 * content.
	 */
	public boolean showEmptyIfEmpty() {
		if(getRefreshableAdapter().isEmpty()) {
			this.showLoadingView();
			return true;
		}
		return false;
	}

	/**
	 * Stops the pull indicator and clears loadingMore, then shows the empty view for zero items or
	 * the content view otherwise.
	 */
	public void onRefreshDone() {
		this.completeRefresh();
		if(this.getRefreshableAdapter().isEmpty()) {
			this.showEmptyView();
		} else {
			this.showContentView();
		}
	}

	public void onLoadingMore() {
		this.pullToRefreshView.onRefreshComplete();
		// Unlike completeRefresh this sets loadingMore, so the scroll forwarder sends no further
		// page request until a pull-down refresh clears it.
		this.loadingMore = true;
		if(this.getRefreshableAdapter().isEmpty()) {
			this.showEmptyView();
		} else {
			this.showContentView();
		}
	}

	public void onRefreshFailed() {
		this.completeRefresh();
		// Only an empty grid shows the error view; items already loaded stay visible.
		if(this.getRefreshableAdapter().isEmpty()) {
			this.showErrorView();
		} else {
			this.showContentView();
		}
	}

	public StaggeredGridView getRefreshableView() {
		return this.gridView;
	}

	public ListAdapter getRefreshableAdapter() {
		return this.gridView.getAdapter();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnScrollListener(ListViewComponent.ScrollCallback listener) {
		this.scrollListener = listener;
	}
	
	public void disableRefresh() {
		this.pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	public interface DataLoadListener {
		void onDownRefresh();

		void onLoadMore();
	}
}
