/*
 * A LoadingProcessLayout that finds a PullToRefreshListView by an XML attribute ID and adds a
 * load-more footer to it. It routes pull-down, pull-up, scroll-to-end, footer and retry actions to
 * a DataLoadListener. After loading, the caller must call refreshDone or one of the complete
 * methods; these end the pull animation and choose the empty, error or content view and the footer
 * state from whether the adapter is empty. The loading flag is shared with the scroll listener and
 * blocks a new scroll-to-end load while true. Most methods use the list, footer or pullToRefresh
 * directly, so they need the listview attribute and a finished inflate, and several also need an
 * adapter.
 */
package com.torravex.uiframework.view.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torravex.uiframework.R;
import com.torravex.uiframework.view.process.LoadingProcessLayout;

public class ListViewComponent extends LoadingProcessLayout {

	private ListView listView;

	private View footerView;

	private TextView loadMoreText;

	private ProgressBar loadMoreProgress;

	private DataLoadListener dataLoadListener = null;

	private int listViewId;

	PullToRefreshListView pullToRefresh;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListViewRefreshListener(this);

	private AbsListView.OnScrollListener scrollListener = new ListViewScrollListener(this);

	/**
	 * Set only by disablePull; it stops the scroll listener from turning pull back on after a
	 * fling.
	 */
	boolean pullDisabled = false;

	public ListViewComponent(Context context) {
		this(context, null);
	}

	public ListViewComponent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListViewComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListViewComponent);
		listViewId = a.getResourceId(R.styleable.ListViewComponent_listview, 0);
		a.recycle();
	}

	/**
	 * True while a load-more runs, while the footer shows no more items, or while the footer is
	 * hidden. ListViewScrollListener reads it and also sets it.
	 */
	boolean loading;

	ScrollCallback scrollCallback;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (listViewId > 0) {

			// 获取ListView对象
			pullToRefresh = (PullToRefreshListView) findViewById(listViewId);
			pullToRefresh.setOnRefreshListener(refreshListener);
			listView = pullToRefresh.getRefreshableView();

			listView.setOnScrollListener(scrollListener);

			// 设置底部加载更多视图
			footerView = LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, null);
			loadMoreText = (TextView) footerView.findViewById(R.id.load_more_tv);
			loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_pb);
			listView.addFooterView(footerView);
		}

		// 设置重新加载点击监听
		setOnRetryClickListener(new RetryClickListener(this));
	}

	/**
	 * Resets the footer to its idle state, which clears loading, then asks the listener for a
	 * fresh load. With no listener, only the footer changes.
	 */
	final void pullDownRefresh() {
		showLoadMore();

		if (dataLoadListener != null) {
			loading = false;
			dataLoadListener.onDownRefresh();
		}
	}

	/**
	 * showLoadingMore sets loading first, so reaching the list end again does not start a second load.
	 */
	final void loadMore() {
		showLoadingMore();

		if (dataLoadListener != null) {
			dataLoadListener.onLoadMore();
		}
	}

	public void setDataLoadListener(DataLoadListener l) {
		dataLoadListener = l;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		listView.setOnTouchListener(l);
	}

	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void addHeaderView(View view) {
		if (listView != null) {
			listView.addHeaderView(view);
		}
	}

	/**
	 * 延迟200ms后刷新
	 * @param refresh 是否直接刷新, 不是则先检查内容是否为空再刷新
	 */
	public void refreshWithDelay(boolean refresh) {
		// When refresh is true, DelayedRefreshTask is posted, and it shows the pull header if the
		// list has content. When false, an empty list shows the loading view at once and
		// DelayedLoadMoreTask is posted, which also runs pullDownRefresh. Both tasks run after 200
		// ms.
		if(refresh) {
			postDelayed(new DelayedRefreshTask(this), 200);
		} else {
            checkEmpty();
			postDelayed(new DelayedLoadMoreTask(this), 200);
		}
	}

	private void completeRefresh() {
		pullToRefresh.onRefreshComplete();
		loading = false;
	}

    /**
     * 如果内容为空, 展示加载视图
     * @return true==>内容为空
     */
    public boolean checkEmpty() {
        boolean emptyData = false;
        ListAdapter adapter = getRefreshableAdapter();
        if(adapter.isEmpty()) {
            emptyData = true;
            showLoadingView();
        }
        return emptyData;
    }

	/**
	 * After a successful reload, no data shows the empty view; otherwise the idle footer and the
	 * content view are shown.
	 */
	public void refreshDone() {
		completeRefresh();

		if (getRefreshableAdapter().isEmpty()) {
			showEmptyView();
		} else {
			showLoadMore();
			showContentView(); // 列表有数据，切换为显示内容列表
		}
	}

	/**
	 * Like refreshDone, except that a non-empty list shows the end-of-list footer, which keeps
	 * loading true so scrolling to the end starts nothing.
	 */
	public void completeWithNoMore() {
		pullToRefresh.onRefreshComplete();

		if (getRefreshableAdapter().isEmpty()) {
			showEmptyView();
		} else {
			showNoMore();
			showContentView(); // 列表有数据，切换为显示内容列表
		}
	}

    public void completeAndHideFooter() {
        pullToRefresh.onRefreshComplete();

        if (getRefreshableAdapter().isEmpty()) {
            showEmptyView();
        } else {
            hideFooter();
            showContentView(); // 列表有数据，切换为显示内容列表
        }
    }

	/**
	 * Unlike completeWithNoMore, even an empty list shows the content view with the end-of-list
	 * footer instead of the empty view.
	 */
	public void completeNoMore() {
		pullToRefresh.onRefreshComplete();
		if (getRefreshableAdapter().isEmpty()) {
			showNoMore();
			showContentView();
		} else {
			showNoMore();
			showContentView(); // 列表有数据，切换为显示内容列表
		}
	}

    /**
     * Unlike completeAndHideFooter, an empty list also shows the content view, with the footer
     * hidden.
     */
    public void completeHideFooter() {
        pullToRefresh.onRefreshComplete();
        if (getRefreshableAdapter().isEmpty()) {
            hideFooter();
            showContentView();
        } else {
            hideFooter();
            showContentView(); // 列表有数据，切换为显示内容列表
        }
    }

	/**
	 * An empty list shows the error view. Otherwise the footer shows the failure and becomes
	 * tappable to retry through loadMore.
	 */
	public void completeWithError() {
		completeRefresh();

		if (getRefreshableAdapter().isEmpty()) {
			showErrorView();
		} else {
			showLoadFailed();
			showContentView(); // 列表有数据，切换为显示内容列表
		}
	}

	/**
	 * 加载更多
	 */
	private void showLoadMore() {
		// Clearing loading lets the next scroll to the list end start a load.
		loading = false;

		footerView.setVisibility(View.VISIBLE);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setText("上拉加载更多");
	}

	/**
	 * 正在加载
	 */
	private void showLoadingMore() {
		loading = true;

		loadMoreProgress.setVisibility(View.VISIBLE);
		loadMoreText.setText("正在加载...");
		// Removes any retry listener left by showLoadFailed, so a tap cannot start a second load
		// while one runs.
		footerView.setOnClickListener(null);
	}

	/**
	 * 没有更多了
	 */
	private void showNoMore() {
		// Setting loading makes scroll-to-end start nothing, since no more items exist.
		loading = true;

		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setText("亲， 到底了");
		footerView.setOnClickListener(null);
	}

	private void hideFooter() {
		// A hidden footer also blocks scroll-to-end loads.
		loading = true;
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(null);
	}

	/**
	 * 加载失败
	 */
	private void showLoadFailed() {
		loading = false;

		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setText("加载失败， 点击重试");
		// This is the only footer state where a tap does anything: it calls loadMore.
		footerView.setOnClickListener(new FooterClickListener(this));
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public ListAdapter getRefreshableAdapter() {
		return listView.getAdapter();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnScrollListener(ScrollCallback callback) {
		this.scrollCallback = callback;
	}

	public void disablePull() {
		pullDisabled = true;
		// Setting pullDisabled keeps ListViewScrollListener from restoring pull-from-start after a
		// fling.
		pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	public interface DataLoadListener {
		void onDownRefresh();

		void onLoadMore();
	}

	public interface ScrollCallback {
		void onScrollStateChanged(AbsListView view, int scrollState);
		void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount);
	}

}
