/*
 * BaseFragment subclass that builds a Zrc list with a load-more footer. It routes the list's
 * load-more start to the loadMore hook, which, like refresh and refreshUrl, is empty here for
 * subclasses to fill.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.SimpleFooter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class BaseListUserFragment extends BaseFragment {

	protected ZrcListView mListView;
	protected TextView noDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_base_user_list,
				container, false);
		mListView = (ZrcListView) view.findViewById(R.id.guju_base_list);
		mListView.setFocusable(false);
		mListView.setFocusableInTouchMode(false);
		// BaseFragment implements the Zrc scroll listener with empty methods, so scroll events
		// land there unless a subclass overrides them.
		mListView.setOnScrollListener(this);

		SimpleFooter footable = new SimpleFooter(mActivity);
		footable.setCircleColor(0xFF33BBEE);
		mListView.setFootable(footable);

		/**
		 * 加载更多 回调
		 */
		mListView
				.setOnLoadMoreStartListener(new ZrcListView.LoadMoreStartListener() {
					@Override
					public void onStart() {
						// Loading stays active until a GET or error reply reaches the overrides
						// below and calls stopLoading.
						loadMore();
					}
				});
		noDate = (TextView) view.findViewById(R.id.guju_base_date);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public <T> void onGetHttp(T content) {
		// GET and error replies stop list loading here. Post and delete replies leave it running.
		super.onGetHttp(content);
		mListView.stopLoading();
	}

	@Override
	public void onErrorHttp(String msg) {
		// super first shows the toast and dismisses the dialog, then the list stops loading.
		super.onErrorHttp(msg);
		mListView.stopLoading();
	}

	protected void refresh() {
		
	}

	protected void loadMore() {
	}
	
	protected void refreshUrl(int tag_type) {
		
	}
}
