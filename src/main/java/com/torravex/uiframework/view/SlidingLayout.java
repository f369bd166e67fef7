/*
 * Lets a drag pull the last child, the content, past the end of its scrolling and snaps it back on
 * release. onInterceptTouchEvent watches each gesture and takes it over only when the drag is
 * mostly vertical, goes toward an end that may stretch, and nothing under the finger can still
 * scroll that way. onTouchEvent then moves the content by translationY with growing resistance,
 * following one tracked pointer, and animates it back to 0 on release. The optional background
 * view is inflated in the constructor and added behind the content once inflation ends.
 */
package com.torravex.uiframework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torravex.uiframework.R;

/**
 * Elastic frame around scrolling content (a web page): once the content can scroll no further, a
 * drag pulls it on, against growing resistance, uncovering the background_view layout behind it,
 * and it springs back on release. sliding_mode says which ends stretch (both, top, bottom);
 * sliding_pointer_mode whether only the first finger drags (one) or the latest finger down (more).
 */
public class SlidingLayout extends FrameLayout {

    /**
     * These values match the integers of the sliding_mode attribute; pointer mode 0 means one, and
     * any other value means more.
     */
    private static final int MODE_BOTH = 0;
    private static final int MODE_TOP = 1;
    private static final int MODE_BOTTOM = 2;
    private static final int POINTER_ONE = 0;
    private static final int REBOUND_MS = 250;

    private final int slidingMode;
    private final int pointerMode;
    private final int touchSlop;
    private View backgroundView;
    private View targetView;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout);
        int backgroundLayout = a.getResourceId(R.styleable.SlidingLayout_background_view, 0);
        slidingMode = a.getInt(R.styleable.SlidingLayout_sliding_mode, MODE_BOTH);
        pointerMode = a.getInt(R.styleable.SlidingLayout_sliding_pointer_mode, POINTER_ONE);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (backgroundLayout != 0) {
            backgroundView = LayoutInflater.from(context).inflate(backgroundLayout, this, false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the last child from XML; the background is inserted at index 0, so it
        // draws first, behind it.
        targetView = getChildAt(getChildCount() - 1);
        if (backgroundView != null) {
            addView(backgroundView, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no children at all there is no content, and every touch passes through untouched.
        if (targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            activePointerId = ev.getPointerId(0);
            downX = ev.getX();
            downY = lastY = ev.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int index = ev.findPointerIndex(activePointerId);
            if (index < 0) {
                break;
            }
            // Movement is measured from the down point, so small back-and-forth moves add up no
            // further than the net distance.
            float dy = ev.getY(index) - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX(index) - downX)) {
                boolean down = dy > 0;
                boolean allowed = down ? slidingMode != MODE_BOTTOM : slidingMode != MODE_TOP;
                // Direction -1 asks whether the content can still scroll toward its top, i.e.
                // whether a downward drag would scroll it instead; dragging is worked out again on
                // each move until it comes out true and the gesture is taken.
                dragging = allowed && !canScroll(targetView, down ? -1 : 1, ev.getX(index), ev.getY(index));
                // The step in onTouchEvent is measured from here, so the content does not jump by
                // the slop distance.
                lastY = ev.getY(index);
            }
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (targetView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            activePointerId = ev.getPointerId(0);
            lastY = ev.getY();
            return true;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (pointerMode != POINTER_ONE) {
                activePointerId = ev.getPointerId(ev.getActionIndex());
                lastY = ev.getY(ev.getActionIndex());
            }
            return true;
        case MotionEvent.ACTION_POINTER_UP:
            if (ev.getPointerId(ev.getActionIndex()) == activePointerId) {
                // When the tracked finger lifts, tracking moves to index 1 if index 0 lifted,
                // otherwise to index 0.
                int other = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(other);
                lastY = ev.getY(other);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            int index = ev.findPointerIndex(activePointerId);
            if (index < 0) {
                return true;
            }
            float step = ev.getY(index) - lastY;
            lastY = ev.getY(index);
            float offset = targetView.getTranslationY();
            float limit = Math.max(1f, getHeight() / 2f);
            boolean outwards = offset == 0 || (step > 0) == (offset > 0);
            // Example with height 1000: limit 500; at offset 100, a 20px step outward moves
            // 20*0.5*400/500=8px, to 108, while the same step back inward moves the full 10px; at
            // offset 500 outward moves stop.
            float next = offset + step * 0.5f * (outwards ? Math.max(0f, limit - Math.abs(offset)) / limit : 1f);
            // Never past the resting place toward an end that may not stretch.
            if ((next > 0 && slidingMode == MODE_BOTTOM) || (next < 0 && slidingMode == MODE_TOP)) {
                next = 0;
            }
            targetView.setTranslationY(next);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            // The rebound animation runs from wherever the content was left.
            targetView.animate().translationY(0).setDuration(REBOUND_MS).start();
            return true;
        default:
            return super.onTouchEvent(ev);
        }
    }

    /** Whether view, or a view in it under (x, y), can still scroll vertically in direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            // Children are tried from last to first, so the topmost child under the point is asked
            // first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight() && localY >= child.getTop()
                        && localY < child.getBottom() && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
