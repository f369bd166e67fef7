/*
 * Scrolls all of its content by its own scrollY, between 0 and maxY, so the header slides up under
 * the title bar. onMeasure derives maxY and makes the layout taller by that amount.
 * onInterceptTouchEvent decides when a vertical drag belongs to the header rather than the page,
 * using the ScrollableHelper for downward drags. onTouchEvent then scrolls and flings, and
 * computeScroll plays the fling. scrollTo clamps every scroll, and onScrollChanged reports it to
 * the listener.
 */
package com.torravex.uiframework.view.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout with a header (the first child) over the content below it. Dragging up first
 * scrolls the header away, up to maxY = header height - title bar height, leaving the title bar's
 * height of it in view; dragging down brings it back once the current page's scrollable view is
 * at its top. The content gets the layout's height minus that title bar height.
 */
public class ScrollableLayout extends LinearLayout {

    /** Told of every scroll of the header, with the header offset and its maximum. */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    /**
     * Changing it changes maxY, which only onMeasure computes, so setTitlebarHeight requests a new
     * layout.
     */
    private int titlebarHeight;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    /**
     * Set by onInterceptTouchEvent once a drag is claimed, and cleared at the next down or at up
     * or cancel.
     */
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setTitlebarHeight(int height) {
        if (height != titlebarHeight) {
            titlebarHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        // Without a header, or inside a parent that gives unlimited height, the layout measures as
        // a plain LinearLayout and maxY keeps its old value.
        if (header == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The header is measured with unlimited height so that its full height is known.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        maxY = Math.max(0, header.getMeasuredHeight() - titlebarHeight);
        // Taller by maxY, so the content fills the screen below the title bar once scrolled up.
        int height = MeasureSpec.getSize(heightMeasureSpec) + maxY;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The last child (the pages) gets what the others leave, not the whole height.
        int rest = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The margins of every visible child, and the heights of all but the last, are taken
            // off.
            rest -= lp.topMargin + lp.bottomMargin + (i < getChildCount() - 1 ? child.getMeasuredHeight() : 0);
        }
        View content = getChildAt(getChildCount() - 1);
        if (content != header && rest > 0 && content.getMeasuredHeight() != rest) {
            // Measured again at exactly the rest, keeping the width LinearLayout gave it; skipped
            // when it already fits or nothing is left.
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rest, MeasureSpec.EXACTLY));
        }
        if (getScrollY() > maxY) {
            // A smaller header or a taller title bar can shrink maxY below the current scroll, so
            // the scroll is pulled back in.
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = lastY = ev.getY();
            dragging = false;
            if (!scroller.isFinished()) {
                // A touch stops a running fling.
                scroller.abortAnimation();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                boolean up = dy < 0;
                // An upward drag is claimed while the header is not yet fully hidden. A downward
                // drag is claimed only while the header is partly hidden and the page's scrollable
                // view is at its top, so the page scrolls first.
                dragging = up ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
                lastY = ev.getY();
            }
            break;
        default:
            break;
        }
        // Once this is true the move is taken from the children, and the following events arrive
        // in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            // Claiming the down here keeps the rest of a gesture that no child took.
            return true;
        case MotionEvent.ACTION_MOVE:
            // A finger moving up lowers y, so lastY - y is positive and the header scrolls away;
            // scrollTo clamps the result.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
            return true;
        case MotionEvent.ACTION_UP:
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int velocityY = (int) velocityTracker.getYVelocity();
            if (Math.abs(velocityY) > minFlingVelocity) {
                // Velocity is in px per second, capped at the platform maximum. A finger moving up
                // has negative velocity, so it is negated to fling scrollY upward, within 0..maxY.
                scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, maxY);
                postInvalidateOnAnimation();
            }
            // fall through
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            // Both up and cancel release the tracker, so the next gesture obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
            return true;
        default:
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Called while drawing; each step asks for another frame until the fling ends.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll passes through here, including scrollBy and the fling, so x stays 0 and y
        // stays within 0..maxY; an unchanged value makes no call and therefore no listener event.
        int clamped = Math.max(0, Math.min(y, maxY));
        if (clamped != getScrollY()) {
            super.scrollTo(0, clamped);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new scrollY: 0 with the header fully shown, up to maxY with only the title
            // bar's height of it left in view.
            onScrollListener.onScroll(t, maxY);
        }
    }
}
