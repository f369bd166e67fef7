/*
 * Builds a ListView inside this frame, copies the list attributes of the layout onto it, and
 * forwards the few list calls the rest of the code needs. The constructor reads two styleables in
 * turn, recycling each TypedArray before reading the next. It then installs one scroll listener
 * that reports to the ZrcScrollListener set later and also calls the onListScroll hook. A subclass
 * reacts to scrolling through onListScroll and reaches the list itself through mList.
 */
package cn.com.elsatra.android.widget.zrcListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.elsatra.android.R;

/**
 * Base of ZrcListView: a frame around the real ListView, so that the refresh header can sit above
 * the rows without taking a list position (item positions count only the list's own header
 * views). The list attributes of the layout (ZrcAbsListView and ListView styleables) go to the
 * inner list, and its scroll events go to a ZrcListView.ZrcScrollListener.
 */
public class ZrcAbsListView extends FrameLayout {

	/**
	 * The one list every forwarding method acts on; it is created before any attribute is read so
	 * the defaults below can come from it.
	 */
	protected final ListView mList;
	/**
	 * Null until setOnScrollListener is called; the forwarding listener checks it on each event,
	 * because the list reports a scroll while the constructor is still running.
	 */
	private ZrcListView.ZrcScrollListener mScrollListener;

	public ZrcAbsListView(Context context) {
		this(context, null);
	}

	public ZrcAbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mList = new ListView(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZrcAbsListView);
		Drawable selector = a.getDrawable(R.styleable.ZrcAbsListView_android_listSelector);
		if (selector != null) {
			mList.setSelector(selector);
		}
		mList.setDrawSelectorOnTop(a.getBoolean(R.styleable.ZrcAbsListView_android_drawSelectorOnTop, false));
		mList.setStackFromBottom(a.getBoolean(R.styleable.ZrcAbsListView_android_stackFromBottom, false));
		mList.setScrollingCacheEnabled(a.getBoolean(R.styleable.ZrcAbsListView_android_scrollingCache, true));
		mList.setTranscriptMode(a.getInt(R.styleable.ZrcAbsListView_android_transcriptMode,
				AbsListView.TRANSCRIPT_MODE_DISABLED));
		// The list's own hint is the fallback, so a layout without cacheColorHint leaves it
		// unchanged; dividerHeight below works the same way.
		mList.setCacheColorHint(a.getColor(R.styleable.ZrcAbsListView_android_cacheColorHint,
				mList.getCacheColorHint()));
		mList.setChoiceMode(a.getInt(R.styleable.ZrcAbsListView_android_choiceMode, AbsListView.CHOICE_MODE_NONE));
		mList.setSmoothScrollbarEnabled(a.getBoolean(R.styleable.ZrcAbsListView_android_smoothScrollbar, true));
		a.recycle();

		a = context.obtainStyledAttributes(attrs, R.styleable.ListView);
		CharSequence[] entries = a.getTextArray(R.styleable.ListView_android_entries);
		// A layout with entries gets a one-line text adapter at once; a later setAdapter call
		// replaces it.
		if (entries != null) {
			mList.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, entries));
		}
		// Checked with hasValue because reading an absent drawable gives null, which would take
		// away the list's default divider; the overscroll drawables are guarded the same way.
		if (a.hasValue(R.styleable.ListView_android_divider)) {
			mList.setDivider(a.getDrawable(R.styleable.ListView_android_divider));
		}
		mList.setDividerHeight(a.getDimensionPixelSize(R.styleable.ListView_android_dividerHeight,
				mList.getDividerHeight()));
		mList.setHeaderDividersEnabled(a.getBoolean(R.styleable.ListView_android_headerDividersEnabled, true));
		mList.setFooterDividersEnabled(a.getBoolean(R.styleable.ListView_android_footerDividersEnabled, true));
		if (a.hasValue(R.styleable.ListView_android_overScrollHeader)) {
			mList.setOverscrollHeader(a.getDrawable(R.styleable.ListView_android_overScrollHeader));
		}
		if (a.hasValue(R.styleable.ListView_android_overScrollFooter)) {
			mList.setOverscrollFooter(a.getDrawable(R.styleable.ListView_android_overScrollFooter));
		}
		a.recycle();

		// Events name this frame, not the inner list, as the view, so listeners see the widget
		// they registered on.
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mScrollListener != null) {
					mScrollListener.onScrollStateChanged(ZrcAbsListView.this, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (mScrollListener != null) {
					mScrollListener.onScroll(ZrcAbsListView.this, firstVisibleItem, visibleItemCount,
							totalItemCount);
				}
				// Called after the scroll listener, and called whether or not one is set.
				onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		// Added as the first child, filling the frame, so views a subclass adds later are drawn
		// over it.
		addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Called after every scroll and every layout of the rows. May run from this constructor, before
	 * a subclass has set its fields.
	 */
	protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void setOnScrollListener(ZrcListView.ZrcScrollListener listener) {
		mScrollListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	public void addHeaderView(View v) {
		mList.addHeaderView(v);
	}

	public void addFooterView(View v) {
		mList.addFooterView(v);
	}

	/**
	 * Returns what the list reports, which is false when the view was not one of its footers.
	 */
	public boolean removeFooterView(View v) {
		return mList.removeFooterView(v);
	}

	public void setDivider(Drawable divider) {
		mList.setDivider(divider);
	}

	public void setDividerHeight(int height) {
		mList.setDividerHeight(height);
	}

	public void setSelection(int position) {
		mList.setSelection(position);
	}

}
