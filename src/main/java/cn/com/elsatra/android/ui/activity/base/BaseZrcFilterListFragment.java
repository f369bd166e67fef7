/*
 * List fragment base built on ZrcListView, with a pull-to-refresh header, a load-more footer, a
 * LoadingProcessLayout around the content and a no-data view. onCreateView inflates and styles the
 * views, then onViewCreated connects the pull and load-more gestures to the refresh and loadMore
 * hooks, so they fire only once the list exists. HTTP callbacks from BaseFragment end the
 * load-more state on success and lower the pending count on error.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.SimpleFooter;
import cn.com.elsatra.android.widget.zrcListView.SimpleHeader;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.torravex.uiframework.view.process.LoadingProcessLayout;

public class BaseZrcFilterListFragment extends BaseFragment implements
		ZrcListView.OnItemClickListener {

	public String phone = "13000000000";

	public ZrcListView mListView;
	public LoadingProcessLayout rootProcessLayout;
	public View noDataView;
	public TextView noLoad;
	/** Requests sent by refreshUrl and not yet answered. Only the answer to the newest one is shown. */
	protected int pending = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The load-more text view is inflated with no parent, which the lint suppression covers, and
	 * is kept detached in noLoad for later use.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.guju_fragment_base_filter_zrc_listview_comment,
				container, false);
		rootProcessLayout = ((LoadingProcessLayout) v
				.findViewById(R.id.loadingProcessLayout));
		mListView = ((ZrcListView) v.findViewById(R.id.zrcListView));
		mListView.setOnScrollListener(this);
		noDataView = v.findViewById(R.id.view_stub);
		// Header and footer colors are ARGB ints with full opacity.
		SimpleHeader header = new SimpleHeader(mActivity);
		header.setTextColor(0xFF0066AA);
		header.setCircleColor(0xFF33BBEE);
		mListView.setHeadable(header);
		SimpleFooter footer = new SimpleFooter(mActivity);
		footer.setCircleColor(0xFF33BBEE);
		mListView.setFootable(footer);
		noLoad = (TextView) mLayoutInflater.inflate(R.layout.guju_load_more,
				null);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
	
	/**
	 * Runs after the superclass has handled the response, then ends the footer's loading state.
	 */
	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		mListView.setLoadMoreSuccess();
	}

	@Override
	public void onErrorHttp(String msg) {
		super.onErrorHttp(msg);
		pending--;
	}

	/**
	 * new Handler() binds to the calling thread's looper, so the header is closed on that thread,
	 * with an empty string as the success text.
	 */
	protected void refresh() {
		new Handler().postAtTime(new Runnable() {
			@Override
			public void run() {
				mListView.setRefreshSuccess("");
			}
		}, 3000);
	}
	
	protected void loadMore(){
		
	}
	
	@Override
	public void onItemClick(ZrcListView zrcListView, View view, int position,
			long id) {

	}
	
	protected void refreshUrl(int page){
		
	}
	
}
