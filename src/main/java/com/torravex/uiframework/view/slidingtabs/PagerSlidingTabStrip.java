/*
 * Keeps a scrollable row of tab labels in step with a ViewPager. setViewPager registers the inner
 * PageListener and builds one TextView per adapter page inside a horizontal LinearLayout. That
 * listener records the pager's position and offset, scrolls the strip so the active tab stays in
 * view, repaints, and then forwards each event to the optional delegate listener. onDraw reads the
 * same position and offset to paint the sliding indicator, the full-width underline and the
 * dividers. setViewPager must come before notifyDataSetChanged, because notifyDataSetChanged reads
 * the pager's adapter.
 */
package com.torravex.uiframework.view.slidingtabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravex.uiframework.R;

/**
 * A row of text tabs for a ViewPager, titled by its adapter's page titles. A bar under the tabs
 * follows the pager as it scrolls, the selected tab's text takes the selected colour, and tapping a
 * tab turns to its page. Page changes are passed on to the listener given to
 * setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view. Its children are the tab TextViews, indexed by page position,
     * and updateTabStyles casts each one back to TextView.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single instance, so setViewPager can remove it from a previous pager before adding it to a
     * new one.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Receives every pager event after the strip has handled it; null means no delegate.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    /**
     * currentPosition and currentPositionOffset mirror the latest onPageScrolled values: the page
     * at the left of the viewport and how far, from 0 to 1, the next page has moved in. They place
     * the indicator, while selectedPosition decides which tab text is coloured.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    /**
     * Last x passed to scrollTo; scrollToChild skips a call that would scroll to the same x again.
     */
    private int lastScrollX;

    private final int indicatorColor;
    private final int underlineColor;
    private final int dividerColor;
    private final int tabTextColor;
    private final int tabTextSelectColor;
    private final boolean shouldExpand;
    private final boolean textAllCaps;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int dividerPadding;
    private final int tabPadding;
    private final int scrollOffset;
    private final int dividerWidth;
    private int tabBackgroundResId;
    /**
     * Text size in sp until setTextSize changes it.
     */
    private int tabTextSizeSp = 12;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the strip's width, so expanded tabs
        // with weight 1 share the whole width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Attribute defaults are given in dp and scaled here. At density 2.0, for example, the
        // indicator is 6 px, tab padding 48 px and scroll offset 104 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
        tabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTabTextColor, 0xFF666666);
        // Defaults to the indicator colour, so it must be read after indicatorColor.
        tabTextSelectColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTabTextSelectColor, indicatorColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
                (int) (3 * density));
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight,
                (int) (1 * density));
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding,
                (int) (12 * density));
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight,
                (int) (24 * density));
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset,
                (int) (52 * density));
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground,
                R.drawable.background_tab);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, true);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, false);
        a.recycle();
        // One dp rounded down, but at least 1 px: density 0.75 gives 1 px and 3.0 gives 3 px.
        dividerWidth = Math.max(1, (int) density);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        // The adapter is needed at once, because notifyDataSetChanged reads its count and titles
        // straight away.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Detaching from the old pager stops it from still moving this strip's indicator.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Text size of the tabs, in sp. */
    public void setTextSize(int textSizeSp) {
        tabTextSizeSp = textSizeSp;
        updateTabStyles();
    }

    /** Background drawable of each tab; 0 for none. */
    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }

    /** Builds the tabs again from the pager adapter's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        // Both positions start at the pager's current page, so the indicator and the coloured text
        // match it before any scroll event arrives.
        currentPosition = selectedPosition = pager.getCurrentItem();
        updateTabStyles();
        // Tab left edges are known only after layout, so the first scroll waits for the next
        // global layout. The listener removes itself so it runs once per rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only moves the pager; the highlight and indicator then update through
                // PageListener's callbacks.
                pager.setCurrentItem(position);
            }
        });
        // Expanded tabs take width 0 with weight 1 and split the container width equally;
        // otherwise each tab is as wide as its text plus tabPadding on each side.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * Reapplies every style to all tabs. It runs after a rebuild, after each setter and on each
     * page selection, so only the tab at selectedPosition gets the selected colour.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setBackgroundResource(tabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSizeSp);
            tab.setAllCaps(textAllCaps);
            tab.setTextColor(i == selectedPosition ? tabTextSelectColor : tabTextColor);
        }
    }

    /**
     * Scrolls so that the tab's left edge plus offset px sits scrollOffset px from the strip's
     * left edge. Example: left 300, offset 40 and scrollOffset 104 give scrollX 236. A position
     * with no tab returns without scrolling.
     */
    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int newScrollX = tab.getLeft() + offset;
        // The first tab at offset 0 is not shifted, so the strip can rest at x 0.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Layout previews and an empty strip draw nothing beyond the base class.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // The indicator sits under the current tab, sliding toward the next one as the pager moves.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float lineLeft = current.getLeft();
        float lineRight = current.getRight();
        // Interpolates toward the next tab. With offset 0.25, a current tab at 0..100 and a next
        // tab at 100..250, the indicator spans 25..137.5. The last tab has no next tab, so the
        // indicator stays under it.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // Drawn after the indicator, so where the two overlap the underline is painted on top.
        rectPaint.setColor(underlineColor);
        // Spans the whole container width, including tabs that are scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // One divider after every tab except the last, inset dividerPadding px from the top and
        // the bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Updates the strip's state from pager events first, then forwards each event unchanged to
     * delegatePageListener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The pixel offset is that fraction of the current tab's width, so the strip
                // scrolls smoothly toward the next tab: offset 0.5 on a 200 px tab scrolls 100 px
                // past the tab's left edge.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling settles, the strip lines up on the current page's tab with no
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A new selection recolours every tab's text.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
