/*
 * Builds a vertical stack of a 44 dp tab bar, a divider line at least one pixel thick, and a
 * container that fills the remaining height. setDropDownMenu puts one equal-width tab per text in
 * the bar and stacks the content view, a dim mask and a white popup holder in the container, so
 * the mask and popups draw over the content. Tabs pair with popups by index. mCurrent records the
 * open tab, and every open or close updates the tab colours and the mask and holder visibility
 * together.
 */
package cn.com.elsatra.android.widget.downmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down filter menu: a row of tabs over the content view. A tab opens its popup view over
 * the content behind a dim mask; tapping the same tab or the mask closes it. The callers listen
 * to their popups themselves and then call setTabText and closeMenu.
 */
public class PhotoLibraryDownMenu extends LinearLayout {

	private static final int TEXT_COLOR = 0xFF333333;
	private static final int TEXT_SELECTED_COLOR = 0xFF0066AA;
	private static final int LINE_COLOR = 0xFFDDDDDD;
	private static final int MASK_COLOR = 0x88000000;

	private final LinearLayout mTabBar;
	/** Holds the content view, the mask and the popups, in that order. */
	private final FrameLayout mContainer;
	private final FrameLayout mMenus;
	private final View mMask;
	private final List<TextView> mTabs = new ArrayList<TextView>();
	/** The open tab, or -1 when the menu is closed. */
	private int mCurrent = -1;

	public PhotoLibraryDownMenu(Context context) {
		this(context, null);
	}

	public PhotoLibraryDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Sizes are given in dp and scaled by the screen density.
		float density = context.getResources().getDisplayMetrics().density;
		mTabBar = new LinearLayout(context);
		mTabBar.setBackgroundColor(Color.WHITE);
		addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
		View line = new View(context);
		line.setBackgroundColor(LINE_COLOR);
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
		mContainer = new FrameLayout(context);
		// A height of 0 with weight 1 makes the container take all the height left below the bar
		// and the line.
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		mMask = new View(context);
		mMask.setBackgroundColor(MASK_COLOR);
		mMask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		// The holder is only created here; setDropDownMenu adds it to the container.
		mMenus = new FrameLayout(context);
		mMenus.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Builds one tab per text, each opening the popup view at the same index, above contentView.
	 */
	public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
		float density = getResources().getDisplayMetrics().density;
		// Closing first resets mCurrent before the tabs are cleared, so it never indexes a removed
		// tab.
		closeMenu();
		mTabBar.removeAllViews();
		mTabs.clear();
		mContainer.removeAllViews();
		mMenus.removeAllViews();
		for (int i = 0; i < tabTexts.size(); i++) {
			if (i > 0) {
				// Divider between two tabs.
				View divider = new View(getContext());
				divider.setBackgroundColor(LINE_COLOR);
				LayoutParams lp = new LayoutParams(Math.max(1, (int) density), LayoutParams.MATCH_PARENT);
				// Dividers are inset 12 dp from the top and bottom of the bar.
				lp.topMargin = lp.bottomMargin = (int) (12 * density);
				mTabBar.addView(divider, lp);
			}
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setTextColor(TEXT_COLOR);
			tab.setText(tabTexts.get(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the open tab closes it; tapping another tab switches straight to
					// that tab's popup.
					if (mCurrent == index) {
						closeMenu();
					} else {
						openMenu(index);
					}
				}
			});
			mTabs.add(tab);
			mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Popups start hidden; openMenu shows only the one at the tapped tab's index.
		for (View popup : popupViews) {
			popup.setVisibility(GONE);
			mMenus.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		mContainer.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		mMask.setVisibility(GONE);
		mContainer.addView(mMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		mMenus.setVisibility(GONE);
		// The holder only wraps its content in height, so it covers the top of the content, the
		// mask shows below it, and a tap on the mask closes the menu.
		mContainer.addView(mMenus, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	private void openMenu(int index) {
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setTextColor(i == index ? TEXT_SELECTED_COLOR : TEXT_COLOR);
			// The bound check lets the tab and popup counts differ; a tab with no popup at its
			// index shows the mask and an empty holder.
			if (i < mMenus.getChildCount()) {
				mMenus.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
			}
		}
		mMask.setVisibility(VISIBLE);
		mMenus.setVisibility(VISIBLE);
		mCurrent = index;
	}

	/** Hides the open popup and the mask; does nothing when the menu is closed. */
	public void closeMenu() {
		if (mCurrent == -1) {
			return;
		}
		// mCurrent is -1 only while the menu is closed, so here it indexes a live tab.
		mTabs.get(mCurrent).setTextColor(TEXT_COLOR);
		mMenus.setVisibility(GONE);
		mMask.setVisibility(GONE);
		mCurrent = -1;
	}

	/** Sets the text of the open tab (the one whose popup the choice came from). */
	public void setTabText(String text) {
		// Outside an open menu the call changes nothing, so callers set the text before calling
		// closeMenu.
		if (mCurrent != -1) {
			mTabs.get(mCurrent).setText(text);
		}
	}
}
