/*
 * Inflates a footer row and installs its own scroll listener. That listener forwards events to any
 * listener passed to setOnScrollListener and, when the last row comes into view, posts a runnable
 * that calls onLoadMore. loadingMore gates the call: it is set when a load starts and cleared only
 * by onLoadMoreComplete, so scrolling at the bottom during a load starts nothing new.
 */
package cn.com.elsatra.android.widget.pullToListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.elsatra.android.R;

/**
 * ListView with a load-more footer (no refresh header, so item positions are adapter positions).
 * When the last row comes into view the load-more listener's onLoadMore() is called once;
 * onLoadMoreComplete() allows the next call. Callers take the footer away (getmFooterView) when
 * nothing is left to load.
 */
public class LoadMoreListView extends ListView {

	protected static final String TAG = "LoadMoreListView";
	private View mFooterView;
	boolean loadingMore;
	OnLoadMoreListener loadMoreListener;
	AbsListView.OnScrollListener userScrollListener;

	public LoadMoreListView(Context context) {
		super(context);
		initFooter(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	private void initFooter(Context context) {
		mFooterView = View.inflate(context, R.layout.load_more_footer, null);
		addFooterView(mFooterView);
		// super is called because this class's setOnScrollListener only stores the caller's
		// listener and would not install this one.
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (userScrollListener != null) {
					userScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (userScrollListener != null) {
					userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// The footer counts in totalItemCount, so the visible rows reaching the total
				// means the footer at the end is on screen.
				if (loadMoreListener != null && !loadingMore && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					// Started after the layout pass, which callers may change by adding footers
					post(startLoadMore);
				}
			}
		});
	}

	private final Runnable startLoadMore = new Runnable() {
		@Override
		public void run() {
			// The check is repeated at run time because several scroll events can post the
			// runnable before the first run sets loadingMore.
			if (loadMoreListener != null && !loadingMore) {
				loadingMore = true;
				loadMoreListener.onLoadMore();
			}
		}
	};

	public View getmFooterView() {
		return mFooterView;
	}

	// The internal listener stays installed; the caller's listener is only stored
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.userScrollListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/**
	 * Until this is called, no further onLoadMore is started, wherever the list is scrolled.
	 */
	public void onLoadMoreComplete() {
		loadingMore = false;
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	/** The same callback under the name some screens use. */
	public interface LoadMoreListener extends OnLoadMoreListener {
	}

}
