/*
 * A ScrollView that leaves mostly horizontal drags to its children, such as a ViewPager, by
 * declining to intercept them, and forwards every scroll change to an optional MyScrollListener.
 * Each ACTION_DOWN resets the accumulated distances; each ACTION_MOVE adds to them and decides who
 * gets the gesture. setPager must be called before a vertical move, because that path reads the
 * pager's adapter. The public isScrollViewScroll flag decides whether ACTION_DOWN may be
 * intercepted at all, and a move turns it back on when the current page fragment reports it is at
 * its top.
 */
package cn.com.elsatra.android.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;

/**
 * 滑动布局，横向滑动交给 ViewPager 处理
 * 
 */
public class MyScrollView extends ScrollView {

	/**
	 * Absolute distances add up from the last ACTION_DOWN; xLast and yLast hold the previous
	 * pointer position.
	 */
	private float xDistance, yDistance, xLast, yLast;
	private ViewPager pager;

	public void setPager(ViewPager pager) {
		this.pager = pager;
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}


	/**
	 * Stored and returned for callers only; nothing in this class reads it.
	 */
	private int mScrollHeight;

	/**
	 * When false, ACTION_DOWN returns false and the scroll view does not claim the gesture; code
	 * outside can clear it.
	 */
	public boolean isScrollViewScroll = true;

	// The listener
	private MyScrollListener myScrollListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (myScrollListener != null) {
			myScrollListener.onScrollChanged(l, t, oldl, oldt);
		}

	}

	public void setOnMyOnScrollListener(MyScrollListener myScrollListener) {
		this.myScrollListener = myScrollListener;

	}

	public interface MyScrollListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * Signed vertical change of the latest move, positive when the finger moves down.
	 */
	float scrollY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
			final int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 重置距离
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				scrollY = 0f;
				return isScrollViewScroll ? super.onInterceptTouchEvent(ev)
						: isScrollViewScroll;
			case MotionEvent.ACTION_MOVE:
				float curX = ev.getX();
				float curY = ev.getY();

				scrollY = curY - yLast;
				// Example: two moves of (5, 2) give xDistance 10 and yDistance 4, so false is
				// returned and the child gets the drag.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(scrollY);
				xLast = curX;
				yLast = curY;
				// A tie counts as vertical.
				if (xDistance > yDistance) {
					return false;
				} else {
					// If the current fragment is a ScrollTopListener at its top and the finger
					// moves down, scrolling is turned back on.
					if(((TabViewPagerAdapter) pager.getAdapter()) != null){
						if(((TabViewPagerAdapter) pager.getAdapter()).getmBaseFragment()  instanceof ScrollTopListener){//scroll top

							ScrollTopListener l=(ScrollTopListener)((TabViewPagerAdapter) pager.getAdapter()).getmBaseFragment();
							if(l.onScrollTop()&&scrollY>0){
								isScrollViewScroll = true;
							}
						}
					}
				}
			}
		
		// Vertical moves and any other action fall through to ScrollView's own decision.
		return super.onInterceptTouchEvent(ev);
	}

	public void setScrollHeight(int mScrollHeight) {
		this.mScrollHeight = mScrollHeight;
	}

	public int getmScrollHeight() {
		return mScrollHeight;
	}

	/**
	 * Implemented by page fragments; returns true when their content is scrolled to the top.
	 */
	public static  interface ScrollTopListener {
		boolean onScrollTop();
	}

}
