/*
 * rebuild turns every adapter item into a child, onMeasure sizes the children at their natural
 * width, and onLayout places them left to right in content coordinates while recording
 * mContentWidth. Scrolling only moves scrollX, and drags, flings and setSelection all go through
 * the clamping scrollTo, whose limit comes from mContentWidth. Every touch event passes through
 * the GestureDetector first; once a gesture turns sideways, mDragging makes the view intercept it
 * from the children until the finger lifts.
 */
package cn.com.elsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import cn.com.elsatra.android.R;

/**
 * Horizontally scrolling AdapterView: one view per adapter item side by side, the divider
 * (android:divider, dividerWidth wide) between them. A drag or fling scrolls it, a tap on an item
 * that does not handle clicks itself goes to the OnItemClickListener. Items are all built (it is
 * meant for short strips) and built again when the adapter's data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private final Drawable mDivider;
	private final int mDividerWidth;
	private final OverScroller mScroller;
	private final GestureDetector mGestureDetector;
	/**
	 * Set on the first mostly horizontal scroll of a gesture and cleared on up or cancel; while it
	 * is true, the children no longer receive the gesture.
	 */
	private boolean mDragging;
	/**
	 * Padding plus children plus dividers, set in onLayout. It is 0 until the first layout, so
	 * scrolling stays pinned at 0 before then.
	 */
	private int mContentWidth;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fadingEdgeLength and requiresFadingEdge of the styleable are read by View itself
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
		mDivider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
		// getIntrinsicWidth returns -1 for drawables without a size, such as a plain colour, hence
		// the clamp to 0.
		mDividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth,
				mDivider != null ? Math.max(mDivider.getIntrinsicWidth(), 0) : 0);
		a.recycle();
		mScroller = new OverScroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (!mDragging && e1 != null
						&& Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
					// A sideways drag is ours; the scrolling parent leaves it alone
					mDragging = true;
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mDragging) {
					// distanceX is the previous position minus the current one, so a finger moving
					// left gives a positive value and scrolls the content left.
					scrollTo(getScrollX() + (int) distanceX, 0);
				}
				return mDragging;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (!mDragging) {
					return false;
				}
				// The velocity is negated because a leftward fling has negative velocity but must
				// increase scrollX; the range 0 to maxScroll keeps the fling in bounds.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Child bounds are in content coordinates, so the tap is shifted by the scroll: a
				// tap at 30 with scrollX 120 tests x = 150. The child index equals the adapter
				// position because rebuild adds one child per item in order, and clickable
				// children are left to their own listeners.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight() && !child.isClickable()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		scrollTo(0, 0);
		rebuild();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls the item at position to the left edge, as far as the content allows. */
	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// With a left padding of 10 and a child whose left is 210, this scrolls to 200, which
			// scrollTo then clamps to maxScroll.
			scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
		}
	}

	private void rebuild() {
		// The ...InLayout variants skip a layout request for each child, and the single
		// requestLayout at the end covers them all. Passing null as convertView means every child
		// is created anew.
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int vPadding = getPaddingTop() + getPaddingBottom();
		// An UNSPECIFIED width lets each child take its natural width, while heights follow the
		// parent's spec minus the vertical padding. Children 100 and 80 wide, with a divider of 4
		// and padding of 10 on each side, measure 10 + 100 + 4 + 80 + 10 = 204, which resolveSize
		// then limits to what the parent offers.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int contentWidth = getPaddingLeft() + getPaddingRight();
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			child.measure(getChildMeasureSpec(widthSpec, 0, lp.width),
					getChildMeasureSpec(heightMeasureSpec, vPadding, lp.height));
			contentWidth += child.getMeasuredWidth() + (i > 0 ? mDividerWidth : 0);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec),
				resolveSize(maxHeight + vPadding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + mDividerWidth;
		}
		// The loop adds a divider after every child, so the last one is taken back: three 50-wide
		// children with a divider of 5 end at x = 165, giving 160 plus padding. Re-clamping the
		// scroll keeps it in range when the content has shrunk.
		mContentWidth = (getChildCount() > 0 ? x - mDividerWidth : x) + getPaddingRight();
		scrollTo(getScrollX(), 0);
	}

	private int maxScroll() {
		// Content 500 wide in a 300-wide view allows scrolling to 200; content narrower than the
		// view allows no scrolling.
		return Math.max(0, mContentWidth - getWidth());
	}

	@Override
	public void scrollTo(int x, int y) {
		// Every scroll path ends here, so scrollX stays within 0 to maxScroll and the vertical
		// scroll is always 0.
		super.scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return Math.max(mContentWidth, getWidth());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event, also those a child goes on to handle
		mGestureDetector.onTouchEvent(ev);
		boolean handled = super.dispatchTouchEvent(ev);
		// mDragging is cleared only after super has run, so an up that ends a drag is still
		// intercepted and the child under the finger gets a cancel rather than a click.
		if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			mDragging = false;
		}
		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claiming every event keeps the rest of a gesture coming to this view when no child took
		// the down.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDivider != null && mDividerWidth > 0) {
			for (int i = 0; i < getChildCount() - 1; i++) {
				// Drawn after the children, in content coordinates, with one divider at the right
				// edge of each child except the last.
				int x = getChildAt(i).getRight();
				mDivider.setBounds(x, getPaddingTop(), x + mDividerWidth, getHeight() - getPaddingBottom());
				mDivider.draw(canvas);
			}
		}
	}

}
