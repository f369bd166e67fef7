/*
 * Shows project search results for the keyword in the "search_key" argument, fetched ten per page.
 * refreshUrl counts each request in pending and sends it. onGetHttp drops every reply but the
 * newest, fills the adapter and advances curpage. refresh restarts from page 1, loadMore asks for
 * curpage, and tapping a row opens that project.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.SearchProjectBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.SingleProjectActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcSearchProjectAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class ZrcSearchProjectFragment extends BaseZrcFilterListFragment {

	private ZrcSearchProjectAdapter mAdapter;
	private int curpage=1;
	private String keyWord;
	/**
	 * Total hit count, taken from the page 1 reply only and compared with curpage * 10 to decide
	 * when paging ends.
	 */
	private int numCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyWord=getArguments().getString("search_key");
	};
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(1);
		// On first creation the adapter is only built here and is attached when page 1 arrives;
		// when the view is recreated, the kept adapter is reattached at once.
		if (mAdapter == null) {
			mAdapter = new ZrcSearchProjectAdapter();
		} else {
			mListView.setAdapter(mAdapter);
		}
		mDialog.show();
		refreshUrl(curpage);
	}
	
	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		SearchProjectBean searchProjectBean=(SearchProjectBean) result;
		if (curpage == 1) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(searchProjectBean.getmProjects());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			numCount=searchProjectBean.getmProjectNum();
		} 
		// With 25 hits, pages 1 and 2 give 10 and 20, both below 25; page 3 gives 30, so load-more
		// stops and the end-of-list footer appears.
		if (curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		} 
		
		curpage++;
	}
	
	@Override
	protected void refreshUrl(int pager) {
		pending++;
		// The keyword is URL-encoded since it may hold spaces or non-ASCII text; count=10 must
		// stay equal to the 10 used in onGetHttp.
		String url="http://api.decor.example/v2/search/project?keyword="+Uri.encode(keyWord)+"&username="+lgName+"&curpage="+pager+"&count=10";
		IdeabookApi.loadArticles(mActivity, url, this);
		
	}
	
	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from page 1; the first page then replaces the rows.
		if (curpage > 1) {
			curpage = 1;
			mListView.removeFooterView(noLoad);
		}
		refreshUrl(curpage);
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(curpage);
	}
	
	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		// Positions past the adapter's rows, such as the footer, open nothing.
		if (position<mAdapter.getCount()) {
			Intent intent = new Intent(mActivity,SingleProjectActivity.class);
			intent.putExtra("project_id", mAdapter.getItem(position).getId());
			intent.putExtra("pos", position);
			startActivity(intent);
		}
	}
	
}
