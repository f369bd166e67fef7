/*
 * Lets the user close a page by dragging its content rightward from the left edge.
 * attachToActivity must run first, so that contentView is the Activity's content; the listener
 * then switches the gesture on. onInterceptTouchEvent takes the gesture from children once it is a
 * clear rightward drag that began at the edge; onTouchEvent then moves contentView with the finger
 * and, on release, either calls finishPage or snaps back. downX, downY and dragging are shared by
 * both handlers for the current gesture.
 */
package com.torravex.uiframework.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 右滑关闭页面的根布局。attachToActivity 把 Activity 的整个内容包进本布局；从屏幕左边缘向右拖动，
 * 内容跟随手指移动，松手时拖过宽度的三分之一就回调 ScrollLeftFinishListener.finishPage()，
 * 否则内容回到原位。没有 listener 时不拦截任何触摸。
 */
public class RightSwipebackRelativeLayout extends RelativeLayout {

	/** 只有从左边缘这个宽度内按下的手势才算右滑返回, 不抢内容里横向滑动的控件 */
	private final int edgeSize;
	/**
	 * Rightward movement under this many pixels counts as a tap, not a drag.
	 */
	private final int touchSlop;

	private View contentView;
	private ScrollLeftFinishListener scrollLeftFinishListener;

	private float downX;
	private float downY;
	private boolean dragging;

	public RightSwipebackRelativeLayout(Context context) {
		this(context, null);
	}

	public RightSwipebackRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RightSwipebackRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 24dp in pixels, e.g. 48px at density 2.
		edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 把 Activity 的 DecorView 的内容挪到本布局里，本布局再放回 DecorView
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		if (decorChild == null) {
			return;
		}
		// The child is removed before it is added here, since a view may have only one parent.
		decor.removeView(decorChild);
		addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentView = decorChild;
		decor.addView(this);
	}

	/**
	 * null 关闭右滑返回
	 */
	public void setScrollLeftFinishListener(ScrollLeftFinishListener listener) {
		scrollLeftFinishListener = listener;
		if (listener == null) {
			// Clears any offset left by a drag, so turning the gesture off never leaves the page
			// shifted.
			resetContent();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollLeftFinishListener == null) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - downX;
			float dy = Math.abs(ev.getRawY() - downY);
			// Example with edgeSize 48 and touchSlop 16: down at x=20, then x=60 with 10px of
			// vertical travel gives dx=40>16 and 10<40, so the gesture is taken; a down at x=100
			// never is.
			if (downX <= edgeSize && dx > touchSlop && dy < dx) {
				dragging = true;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollLeftFinishListener == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 没有子 View 消费的按下事件：在左边缘时接着处理后续拖动
			downX = ev.getRawX();
			downY = ev.getRawY();
			dragging = false;
			// Returning false for a down outside the edge means this view gets no more events of
			// that gesture.
			return downX <= edgeSize;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - downX;
			if (!dragging && dx > touchSlop) {
				dragging = true;
			}
			if (dragging && contentView != null) {
				// The offset is kept at 0 or above, so dragging back past the start point never
				// moves the content left.
				contentView.setTranslationX(Math.max(0, dx));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real release counts, never a cancel: on a 1080px-wide layout the finger must
			// end more than 360px right of where it went down.
			boolean finish = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
					&& ev.getRawX() - downX > getWidth() / 3f;
			dragging = false;
			// The content is put back before finishPage runs, so it is at rest whatever the
			// listener does.
			resetContent();
			if (finish && scrollLeftFinishListener != null) {
				scrollLeftFinishListener.finishPage();
			}
			return true;
		default:
			return true;
		}
	}

	private void resetContent() {
		if (contentView != null) {
			contentView.setTranslationX(0);
		}
	}

	/**
	 * 右滑到位时回调
	 */
	public interface ScrollLeftFinishListener {
		void finishPage();
	}
}
