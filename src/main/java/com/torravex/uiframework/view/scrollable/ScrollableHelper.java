/*
 * Holds the page most recently set with setCurrentScrollableContainer and reports through isTop
 * whether that page's scrollable view can still scroll up.
 */
package com.torravex.uiframework.view.scrollable;

import android.view.View;

/**
 * Tells a ScrollableLayout whether the scrollable view of the page shown now is at its top, so
 * that a downward drag first scrolls that view and only then opens the header again.
 */
public class ScrollableHelper {

    /** A page inside a ScrollableLayout; null from getScrollableView means nothing scrolls. */
    public interface ScrollableView {
        View getScrollableView();
    }

    private ScrollableView currentContainer;

    public void setCurrentScrollableContainer(ScrollableView container) {
        currentContainer = container;
    }

    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        // No page, or no scrollable view, counts as being at the top, so the header may always
        // open; canScrollVertically(-1) being false means the view shows its start.
        return view == null || !view.canScrollVertically(-1);
    }
}
