/*
 * Comment list fragment base on a ZrcListView with a pull-to-refresh header and a load-more
 * footer. onCreateView builds both and finds the comment views. onViewCreated hooks the refresh
 * start to refresh and the load-more start to loadMore. A separate "no more comments" view is
 * prepared for subclasses to attach.
 */
package cn.com.elsatra.android.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.zrcListView.SimpleFooter;
import cn.com.elsatra.android.ui.zrcListView.SimpleHeader;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class BaseZrcCommListFragment extends BaseFragment {

	protected ZrcListView mListView;
	protected TextView goComView;
	protected TextView noDataView;
	protected TextView noLoadView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.guju_fragment_base_zrc_listview_comment, container,
				false);

		mListView = (ZrcListView) view.findViewById(R.id.guju_zrc_listview);

		SimpleHeader header = new SimpleHeader(mActivity);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		mListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(mActivity);
		footer.setCircleColor(0xff33bbee);
		mListView.setFootable(footer);

		goComView = (TextView) view.findViewById(R.id.guju_tag);
		noDataView = (TextView) view.findViewById(R.id.guju_comm_no_data);

		// Inflated with a null parent, so the XML root's layout params are dropped until a parent
		// adds it. It relies on mLayoutInflater from BaseFragment.onCreate.
		noLoadView = (TextView) mLayoutInflater.inflate(
				R.layout.guju_load_more, null);
		noLoadView.setText("没有更多评论了");

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Both starts only call the empty hooks below, so nothing loads unless a subclass
		// overrides refresh and loadMore.
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});

		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});

	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// Every GET reply, whether from a refresh or a load-more, dismisses the dialog and then
		// reports load-more success to the list.
		mListView.setLoadMoreSuccess();
	}

	protected void refresh() {

	}

	protected void loadMore() {

	}

	protected void refreshUrl(int start) {

	}

}
