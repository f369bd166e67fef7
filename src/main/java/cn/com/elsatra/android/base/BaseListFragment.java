/*
 * List fragment base on a LoadMoreListView. onCreateView inflates the shared list layout and finds
 * the list and the empty-data text. onViewCreated then inflates a fresh footer and registers this
 * fragment for load-more and scroll events. onScrollTop tells a scroll container whether the list
 * sits at its very top.
 */
package cn.com.elsatra.android.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.ui.MyScrollView;

public class BaseListFragment extends BaseFragment implements MyScrollView.ScrollTopListener,LoadMoreListView.OnLoadMoreListener{

	protected LoadMoreListView mListView;
	
	/**
	 * Each instance holds its own footer. Each onViewCreated replaces it with a newly
	 * inflated footer.
	 */
	protected View footView;
	
	protected TextView noDateView;
	
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.guju_fragment_base_list, container,
				false);
		mListView = (LoadMoreListView) v.findViewById(R.id.guju_base_list);
		noDateView = (TextView) v.findViewById(R.id.guju_base_date);
		return v;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Uses mActivity from BaseFragment.onCreate, which runs before the view callbacks. The
		// footer is only inflated here and is not attached to the list.
		footView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
		mListView.setFocusable(false);
		mListView.setFocusableInTouchMode(false);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnScrollListener(this);
	}

	@Override
	public boolean onScrollTop()
	{
		Adapter adapter = mListView.getAdapter();
		// A missing or empty adapter counts as being at the top, so an empty list never blocks the
		// outer scroll.
		if (null == adapter || adapter.isEmpty())
		{
			return true;
		}

		// Otherwise the list is at the top only when position 0 is first and its top edge is not
		// above the top padding. For example, with paddingTop 10, a first child at top 10 returns
		// true and one at top 4 returns false.
		if (mListView.getFirstVisiblePosition() <= 0)
		{
			View firstVisibleChild = mListView.getChildAt(0);
			if (firstVisibleChild != null)
			{
				return (firstVisibleChild.getTop() >= mListView.getPaddingTop());
			}
		}

		// Reached when the first visible position is past 0, or when no child has been laid out
		// yet.
		return false;
	}

	@Override
	public void onLoadMore() {
		
		
	}

}
