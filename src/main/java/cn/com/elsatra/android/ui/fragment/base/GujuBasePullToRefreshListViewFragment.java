/*
 * Base fragment whose layout is a pull-to-refresh list. onInitView wires the list's pull,
 * last-item and click listeners, keeps its inner ListView in actualListView and adds a header if
 * the subclass gives one. Subclasses supply the pull-down and pull-up handlers and the header, and
 * pass their adapter to setListAdapter after onInitView has run.
 */
package cn.com.elsatra.android.ui.fragment.base;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.elsatra.android.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public abstract class GujuBasePullToRefreshListViewFragment extends
		GujuBaseFragment {

	/**
	 * Looked up inside rootView, so rootView must be inflated from its layout before this field is
	 * filled.
	 */
	@InjectView(id = R.id.pull_refresh_list, inView = "rootView")
	protected PullToRefreshListView mPullRefreshListView;

	@InjectView(layout = R.layout.guju_v2_default_ptr_listview_layout)
	protected View rootView = null;

	protected ListView actualListView;

	protected ListAdapter listAdapter;

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Both injected views must already be set here, since the listeners go on
		// mPullRefreshListView and rootView is the view returned.
		initPullToRefreshListView();
		return rootView;
	}

	private void initPullToRefreshListView() {
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down first stamps the current date and time, abbreviated, as the
						// last-updated label and then hands off to the subclass.
						String label = DateUtils.formatDateTime(mActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						onDownPullRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onUpPullRefresh();
					}
				});
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Fires each time the last row comes into view and only shows a toast;
						// loading more is left to pull-up.
						Toast.makeText(mActivity, "End of List!",
								Toast.LENGTH_SHORT).show();
					}
				});
		// This listener does nothing, so taps on rows have no effect here.
		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
		actualListView = mPullRefreshListView.getRefreshableView();
		// getHeaderView is called twice, so it must return the same view both times, or null. The
		// header goes in before setListAdapter runs, which older ListView versions require.
		if (getHeaderView() != null) {
			actualListView.addHeaderView(getHeaderView());
		}
	}

	protected abstract void onDownPullRefresh();

	protected abstract void onUpPullRefresh();

	/**
	 * Needs actualListView, so it only works after onInitView has run.
	 */
	protected void setListAdapter(ListAdapter mAdapter) {
		this.listAdapter = mAdapter;
		actualListView.setAdapter(listAdapter);
	}
	
	protected abstract View getHeaderView();
}
