/*
 * Pages a looping banner ViewPager on its own and keeps a FlowIndicator in step. setPlayerAdapter
 * fills the pager and starts the timer; advance then moves one page and posts itself again through
 * scheduleNext, which posts only while the view is attached and visible, not touched, and has more
 * than one banner. Touch, attach, detach and window visibility changes only flip touching or
 * attached and call scheduleNext again, so every change of state goes through that one check. The
 * page listener maps the pager's large position back to a banner index for the indicator.
 */
package com.torravex.uiframework.view.autoscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.com.elsatra.android.ui.adapter.BaseBannerAdapter;

import com.torravex.uiframework.R;

/**
 * Banner player: a ViewPager that pages on by itself every few seconds, looping through the
 * banners, with a FlowIndicator showing which banner is up. The pager and the indicator are the
 * children named by asvppViewPager and asvppIndicator; without those attributes the player makes
 * its own (pager filling it, dots at the bottom).
 */
public class AutoScrollViewPagerPlayer extends RelativeLayout {

    /** Time each banner stays before the next one slides in. */
    private static final long INTERVAL_MS = 4000;

    private int viewPagerId;
    private int indicatorId;
    private ViewPager viewPager;
    private FlowIndicator indicator;
    private BaseBannerAdapter adapter;
    /**
     * True from a finger down until up or cancel.
     */
    private boolean touching;
    /**
     * Also goes false while the window is not visible.
     */
    private boolean attached;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // While a parent hides the banner it keeps its place.
            if (isShown()) {
                // The step is animated; the modulo in the page listener keeps the indicator right
                // however far the pager has gone.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Posting again even when nothing moved keeps the loop alive while the banner is
            // hidden.
            scheduleNext();
        }
    };

    public AutoScrollViewPagerPlayer(Context context) {
        this(context, null);
    }

    public AutoScrollViewPagerPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollViewPagerPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollViewPagerPlayer);
        viewPagerId = a.getResourceId(R.styleable.AutoScrollViewPagerPlayer_asvppViewPager, 0);
        indicatorId = a.getResourceId(R.styleable.AutoScrollViewPagerPlayer_asvppIndicator, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (viewPagerId != 0) {
            // The named pager must be a descendant of this layout; if it is not found, one is made
            // below.
            viewPager = (ViewPager) findViewById(viewPagerId);
        }
        if (viewPager == null) {
            viewPager = new ViewPager(getContext());
            addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicatorId != 0) {
            indicator = (FlowIndicator) findViewById(indicatorId);
        }
        if (indicator == null) {
            indicator = new FlowIndicator(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            indicator.setLayoutParams(lp);
            addView(indicator);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null && adapter.getBannerCount() > 0) {
                    // Example with 3 banners: position 3001 shows dot 1.
                    indicator.setSeletion(position % adapter.getBannerCount());
                }
            }
        });
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        // Same as setPlayerAdapter.
        setPlayerAdapter(adapter);
    }

    /**
     * Shows the adapter's banners from the first one and starts paging. The pager opens a thousand
     * rounds into the adapter's endless range, on a multiple of the banner count, so it can go both
     * ways; not further, since ViewPager walks every page between its old and new position.
     */
    public void setPlayerAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getBannerCount();
        // An empty banner list would make the adapter divide by zero, so the pager stays empty.
        viewPager.setAdapter(count > 0 ? adapter : null);
        indicator.setCount(count);
        // A single banner shows no dots.
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        if (count > 0) {
            // Example with 3 banners: the pager opens at 3000, and 3000 % 3 = 0 is the first
            // banner.
            viewPager.setCurrentItem(count * 1000, false);
            indicator.setSeletion(0);
        }
        scheduleNext();
    }

    private void scheduleNext() {
        // Any pending step is dropped first, so at most one advance is ever queued.
        removeCallbacks(advance);
        if (attached && !touching && adapter != null && adapter.getBannerCount() > 1) {
            postDelayed(advance, INTERVAL_MS);
        }
    }

    /** A finger on the banner holds it; paging resumes once it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            scheduleNext();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before scheduleNext, so the pending step is removed and nothing new
        // is posted.
        attached = false;
        scheduleNext();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        attached = visibility == VISIBLE;
        scheduleNext();
    }
}
