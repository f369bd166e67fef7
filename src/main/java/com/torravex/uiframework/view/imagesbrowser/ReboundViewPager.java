/*
 * Wraps a ViewPager that it creates and fills itself with, and takes over horizontal drags only
 * when the pager cannot turn further that way. On each move, onInterceptTouchEvent decides whether
 * a pull begins, checking the pager and, through childCanScroll, the views under the finger.
 * onTouchEvent then moves the pager through its translationX, with resistance, and animates it
 * back to 0 on release. The pager's own scroll position never changes.
 */
package com.torravex.uiframework.view.imagesbrowser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the image browser's ViewPager (getOverscrollView). Dragging past the first or the last
 * page pulls the pager sideways against growing resistance, and it springs back on release.
 */
public class ReboundViewPager extends FrameLayout {

    private static final int REBOUND_MS = 250;

    private final ViewPager viewPager;
    /**
     * Minimum finger travel before a move counts as a pull, taken from the platform's
     * ViewConfiguration.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * X of the previous handled move; onTouchEvent turns the difference from it into the pull
     * step.
     */
    private float lastX;
    private boolean pulling;

    public ReboundViewPager(Context context) {
        this(context, null);
    }

    public ReboundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPager getOverscrollView() {
        return viewPager;
    }

    /**
     * True at the first page for a pull to the right, at the last page for a pull to the left,
     * unless the view under the finger (a zoomed photo) can still scroll that way itself.
     */
    private boolean atEdgeFor(float dx, float x, float y) {
        // With no pages there is no edge to pull from.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }
        // A finger moving right (dx > 0) asks for the previous page, which ViewPager expresses as
        // direction -1.
        int direction = dx > 0 ? -1 : 1;
        return !viewPager.canScrollHorizontally(direction)
                && !childCanScroll(viewPager, direction, x - viewPager.getLeft(), y - viewPager.getTop());
    }

    private static boolean childCanScroll(View view, int direction, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Converts the point into the group's content coordinates. Children are tried from the
            // top-most down; each child under the point is asked first and then searched
            // recursively, with the point made relative to it.
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight() && localY >= child.getTop()
                        && localY < child.getBottom()
                        && (child.canScrollHorizontally(direction)
                                || childCanScroll(child, direction, localX - child.getLeft(), localY - child.getTop()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            // Only a single-finger, mostly horizontal move past the slop can start a pull, so a
            // pinch on a photo never does; once set, pulling stays on until the next down.
            if (ev.getPointerCount() == 1 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                    && atEdgeFor(dx, ev.getX(), ev.getY())) {
                pulling = true;
                lastX = ev.getX();
            }
            break;
        default:
            break;
        }
        // While pulling is true the events are taken from the children and go to onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                return false;
            }
            float step = ev.getX() - lastX;
            lastX = ev.getX();
            float offset = viewPager.getTranslationX();
            // Half the finger's movement, and outwards less the further the pager is already out.
            float limit = Math.max(1f, getWidth() / 3f);
            boolean outwards = offset == 0 || (step > 0) == (offset > 0);
            float resisted = step * 0.5f * (outwards ? Math.max(0f, limit - Math.abs(offset)) / limit : 1f);
            float next = offset + resisted;
            // The pull only goes outwards from the edge it started at.
            if ((downX < ev.getX()) != (next > 0)) {
                next = 0;
            }
            viewPager.setTranslationX(next);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            // Release or cancel always springs the pager back to 0 over REBOUND_MS.
            viewPager.animate().translationX(0).setDuration(REBOUND_MS).start();
            return true;
        default:
            return pulling;
        }
    }
}
