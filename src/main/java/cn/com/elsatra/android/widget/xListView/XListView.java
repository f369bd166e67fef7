/*
 * Adds a HeaderView as row 0 and a FooterView as the last row, and drives both from onTouchEvent.
 * Moves at the top of the list resize the header by the finger's travel. Releasing either starts a
 * refresh, with the header animating to its content height, or closes the header to 0. Lifting the
 * finger at the last row starts a load. mRefreshing and mLoading limit each callback to one call
 * until stopLoad clears them. Every touch is still passed to ListView, so normal scrolling
 * continues.
 */
package cn.com.elsatra.android.widget.xListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;

/**
 * ListView with pull-to-refresh and pull-to-load.
 * <p>
 * The refresh header is list row 0; its height follows the pull. Released past its content height
 * it stays open and the listener's onRefresh() runs until stopLoad(). With loading on
 * (setPullLoadEnable), lifting the finger at the last row, or a tap on the footer, calls
 * onLoadMore().
 */
public class XListView extends ListView {

	// The header grows by the finger's travel divided by this
	private static final float OFFSET_RATIO = 1.8f;

	private final HeaderView mHeader;
	private final FooterView mFooterView;
	private XListViewListener mListener;
	private boolean mPullRefreshEnable = true;
	private boolean mPullLoadEnable;
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * -1 means no touch is being tracked, and the next event then becomes the starting point.
	 */
	private float mLastY = -1;
	private ValueAnimator mAnimator;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new HeaderView(context);
		addHeaderView(mHeader);
		mFooterView = new FooterView(context);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView);
		// The footer is added hidden, so it takes no height until setPullLoadEnable(true).
		mFooterView.hide();
	}

	public void setXListViewListener(XListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
		// Only the content is hidden. With refresh off, onTouchEvent no longer changes the header
		// height.
		mHeader.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		if (enable) {
			mFooterView.show();
		} else {
			mFooterView.hide();
		}
	}

	public void setRefreshTime(String time) {
		mHeader.time.setText(getResources().getString(R.string.update_time) + time);
	}

	public FooterView getmFooterView() {
		return mFooterView;
	}

	/** Ends a running refresh (the header closes) and a running load. */
	public void stopLoad() {
		// Each part is reset only if it is running, so calling this with nothing running changes
		// nothing.
		if (mRefreshing) {
			mRefreshing = false;
			mHeader.setHint(R.string.pull_refresh);
			animateHeader(0);
		}
		if (mLoading) {
			mLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Does nothing while loading is off or a load is running, so repeated lifts or footer taps
		// give one onLoadMore per load.
		if (mPullLoadEnable && !mLoading) {
			mLoading = true;
			mFooterView.setText("正在加载…");
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An event that arrives with nothing tracked seeds mLastY, so its dy is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a 90 px finger move grows the header by 90 / 1.8 = 50 px; once the header
			// passes contentHeight the hint switches to release.
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Once the header is open, upward moves (negative dy) shrink it; while it is closed,
			// only a downward move at row 0 starts a pull.
			if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
					&& (mHeader.getVisibleHeight() > 0 || dy > 0)) {
				mHeader.setVisibleHeight((int) (mHeader.getVisibleHeight() + dy / OFFSET_RATIO));
				mHeader.setHint(mHeader.getVisibleHeight() > mHeader.contentHeight
						? R.string.release_to_refresh : R.string.pull_refresh);
				// Keeps row 0 at the top while the header height changes.
				setSelection(0);
			}
			break;
		default:
			// Any action other than down and move ends the tracking; only ACTION_UP can start a
			// refresh or a load, and other actions only settle the header.
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && mHeader.getVisibleHeight() > 0 && !mRefreshing) {
				if (up && mPullRefreshEnable && mHeader.getVisibleHeight() > mHeader.contentHeight) {
					mRefreshing = true;
					mHeader.setHint(R.string.refreshing);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				// When a refresh has just started, the header settles at its content height;
				// otherwise it closes to 0.
				animateHeader(mRefreshing ? mHeader.contentHeight : 0);
			}
			// getCount includes the header and footer rows, so this holds when the footer row is
			// on screen.
			if (up && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void animateHeader(int height) {
		// The running animation is cancelled first, so two animators never set the height in turn.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(mHeader.getVisibleHeight(), height);
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mHeader.setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Refresh header row: the hint and the last refresh time at its bottom edge. */
	static class HeaderView extends LinearLayout {
		final LinearLayout content;
		final TextView hint;
		final TextView time;
		final int contentHeight;
		private int visibleHeight;

		HeaderView(Context context) {
			super(context);
			setGravity(Gravity.BOTTOM);
			// The content keeps a fixed 60 dp height while the header's own height is the visible
			// part; with bottom gravity, a partly pulled header shows the content's bottom edge
			// first.
			contentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
			content = new LinearLayout(context);
			content.setOrientation(VERTICAL);
			content.setGravity(Gravity.CENTER);
			hint = new TextView(context);
			hint.setText(R.string.pull_refresh);
			time = new TextView(context);
			time.setTextSize(12);
			content.addView(hint);
			content.addView(time);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
			// Starts at height 0, fully closed.
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		}

		int getVisibleHeight() {
			return visibleHeight;
		}

		void setVisibleHeight(int height) {
			// Negative heights, from moving up past the closed position, clamp to 0.
			visibleHeight = Math.max(height, 0);
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = visibleHeight;
			setLayoutParams(lp);
		}

		void setHint(int resId) {
			hint.setText(resId);
		}
	}

	/** Load footer row; hidden it takes no height. */
	public static class FooterView extends TextView {

		FooterView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setText("查看更多");
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) (48 * context.getResources().getDisplayMetrics().density)));
		}

		public void hide() {
			setVisibleHeight(0);
		}

		public void show() {
			setVisibleHeight((int) (48 * getResources().getDisplayMetrics().density));
		}

		/**
		 * Hidden means zero height and INVISIBLE; the row stays in the list instead of being
		 * removed.
		 */
		private void setVisibleHeight(int height) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = height;
			setLayoutParams(lp);
			setVisibility(height == 0 ? View.INVISIBLE : View.VISIBLE);
		}
	}

}
