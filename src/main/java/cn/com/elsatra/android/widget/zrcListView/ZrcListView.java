/*
 * Moves the inner list and the header down together while the user drags from the top of the list,
 * and turns that gesture into a refresh request. onInterceptTouchEvent decides when a drag starts,
 * and onTouchEvent feeds the finger position into setPull. animatePull then eases the pull back to
 * zero or to the header height, and mPull is the one offset both views are placed by. Load more
 * runs from the scroll hook: once the rows end in view, a posted runnable flags loading and calls
 * the listener.
 */
package cn.com.elsatra.android.widget.zrcListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

/**
 * List with pull-to-refresh and load more.
 * <p>
 * Refresh: with a header set (setHeadable), pulling down while the list is at its top moves the
 * header into view; releasing past the header's height starts a refresh and calls the refresh
 * listener's onStart(). setRefreshSuccess/setRefreshFail end it (a non-empty message stays in the
 * header for a moment) and the header slides back.
 * <p>
 * Load more: startLoadMore() turns it on and puts the footer below the rows. When the footer comes
 * into view the load-more listener's onStart() is called once; setLoadMoreSuccess() allows the
 * next one, stopLoadMore() turns it off and takes the footer away.
 */
public class ZrcListView extends ZrcAbsListView {

	/** Header states, drawn by SimpleHeader. */
	static final int STATE_PULL = 0;
	static final int STATE_RELEASE = 1;
	static final int STATE_REFRESHING = 2;
	static final int STATE_RESULT = 3;

	/** How long a refresh result message stays in the header. */
	private static final int RESULT_SHOW_MS = 800;

	private SimpleHeader mHeader;
	private SimpleFooter mFooter;
	private OnStartListener mRefreshListener;
	private OnStartListener mLoadMoreListener;
	private boolean mRefreshing;
	private boolean mLoadMoreEnabled;
	private boolean mLoadingMore;
	private boolean mDragging;
	/**
	 * Current downward offset in px of both list and header, never below 0; at 0 the header sits
	 * hidden right above the list.
	 */
	private int mPull;
	/**
	 * Y of the touch the pull is measured from: the down point until a drag starts, then the point
	 * where it started.
	 */
	private float mDownY;
	private ValueAnimator mAnimator;
	private final int mTouchSlop;

	public ZrcListView(Context context) {
		this(context, null);
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHeadable(SimpleHeader header) {
		if (mHeader != null) {
			removeView(mHeader);
		}
		mHeader = header;
		// Sized to the header's own height and placed by setPull at the current offset, so a
		// header swapped in mid-pull appears in the right spot.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, header.getHeaderHeight()));
		setPull(mPull);
	}

	public void setFootable(SimpleFooter footer) {
		// The new footer only goes into the list when the old one was in it; otherwise it waits
		// for startLoadMore.
		boolean shown = mFooter != null && mList.removeFooterView(mFooter);
		mFooter = footer;
		if (shown) {
			// Added as not selectable, so taps on the footer never reach the item click listener.
			mList.addFooterView(footer, null, false);
		}
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		mLoadMoreListener = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			mList.setOnItemClickListener(null);
			return;
		}
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position, id);
			}
		});
	}

	public void setRefreshSuccess(String msg) {
		endRefresh(msg);
	}

	public void setRefreshFail(String msg) {
		endRefresh(msg);
	}

	/** Ends a running refresh; calls made while no refresh runs (first page loads) do nothing. */
	private void endRefresh(String msg) {
		if (!mRefreshing) {
			return;
		}
		mRefreshing = false;
		if (msg == null || msg.length() == 0) {
			animatePull(0);
			return;
		}
		mHeader.setState(STATE_RESULT, msg);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skipped when a new refresh has started or the user is dragging again within the
				// delay, so the header is not animated away under them.
				if (!mRefreshing && !mDragging) {
					animatePull(0);
				}
			}
		}, RESULT_SHOW_MS);
	}

	public void startLoadMore() {
		if (mFooter == null) {
			mFooter = new SimpleFooter(getContext());
		}
		mLoadMoreEnabled = true;
		// Drops any unfinished load, so the next time the footer comes into view a new one starts.
		mLoadingMore = false;
		mFooter.setLoading(false);
		// Removed first so the footer is added once and stays below other footers.
		mList.removeFooterView(mFooter);
		mList.addFooterView(mFooter, null, false);
	}

	public void setLoadMoreSuccess() {
		// Clears the guard that keeps onStart from being called again; the next scroll or layout
		// with the footer in view starts the next load.
		mLoadingMore = false;
		if (mFooter != null) {
			mFooter.setLoading(false);
		}
	}

	public void stopLoadMore() {
		mLoadMoreEnabled = false;
		setLoadMoreSuccess();
		if (mFooter != null) {
			mList.removeFooterView(mFooter);
		}
	}

	/** Ends whatever runs: a refresh (without message) and a load more. */
	public void stopLoading() {
		endRefresh(null);
		setLoadMoreSuccess();
	}

	/**
	 * Also runs from the super constructor, before mLoadMoreStarter is assigned; mLoadMoreEnabled
	 * is still false then, so the post is not reached. Example: first row 10 with 6 visible of 16
	 * gives 16 >= 16 and starts a load.
	 */
	@Override
	protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer is the last row, so it is in view when the visible rows reach the end.
		if (mLoadMoreEnabled && !mLoadingMore && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Posted so the listener runs outside the scroll or layout pass; repeated posts do no
			// harm because the first run sets mLoadingMore.
			post(mLoadMoreStarter);
		}
	}

	private final Runnable mLoadMoreStarter = new Runnable() {
		@Override
		public void run() {
			// Checked again because the flags may change before the post runs; without a listener
			// nothing is flagged, so the check repeats on the next scroll.
			if (!mLoadMoreEnabled || mLoadingMore || mRefreshing || mLoadMoreListener == null) {
				return;
			}
			mLoadingMore = true;
			mFooter.setLoading(true);
			mLoadMoreListener.onStart();
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No header means no pull-to-refresh, and during a refresh the list scrolls normally.
		if (mHeader == null || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move past the touch slop with the list at its top starts a drag; the
			// start point moves here so the pull begins at zero instead of jumping by the slop.
			if (!mDragging && ev.getY() - mDownY > mTouchSlop && isListAtTop()) {
				mDragging = true;
				mDownY = ev.getY();
			}
			break;
		}
		// Once true, the rest of the gesture is taken from the list and goes to onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// The header follows half of the finger's travel
			setPull((int) ((ev.getY() - mDownY) / 2));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			// Only a lift at or past the header height starts a refresh, and a cancel always
			// slides back. With a 120 px header, a lift at a pull of 130 holds the header open at
			// 120 and calls onStart.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPull >= mHeader.getHeaderHeight()) {
				mRefreshing = true;
				mHeader.setState(STATE_REFRESHING, null);
				animatePull(mHeader.getHeaderHeight());
				if (mRefreshListener != null) {
					mRefreshListener.onStart();
				}
			} else {
				animatePull(0);
			}
			break;
		}
		return true;
	}

	private boolean isListAtTop() {
		if (mList.getChildCount() == 0) {
			return true;
		}
		// At the top means the first row is position 0 and its top is not scrolled above the
		// list's padding; an empty list counts as at the top.
		return mList.getFirstVisiblePosition() == 0
				&& mList.getChildAt(0).getTop() >= mList.getPaddingTop();
	}

	private void setPull(int pull) {
		mPull = Math.max(pull, 0);
		mList.setTranslationY(mPull);
		if (mHeader != null) {
			// Keeps the header's bottom on the list's top: with a 120 px header and a pull of 50,
			// the header sits at -70.
			mHeader.setTranslationY(mPull - mHeader.getHeaderHeight());
			// The state changes only while the finger drags, so the animations after release never
			// replace REFRESHING or RESULT.
			if (mDragging) {
				mHeader.setState(mPull >= mHeader.getHeaderHeight() ? STATE_RELEASE : STATE_PULL, null);
			}
		}
	}

	private void animatePull(int target) {
		// A running animation is stopped first so two animators never set the pull at once.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Starts from the current pull, so an animation that takes over from another continues
		// from where that one stopped.
		mAnimator = ValueAnimator.ofInt(mPull, target);
		mAnimator.setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setPull((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	/**
	 * Called when a refresh or a load starts; either stays running until its matching end call.
	 */
	public interface OnStartListener {
		void onStart();
	}

	/** The same callback under the name some screens use; either kind fits either setter. */
	public interface LoadMoreStartListener extends OnStartListener {
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	public interface ZrcScrollListener {
		void onScrollStateChanged(ZrcAbsListView view, int scrollState);

		void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

}
