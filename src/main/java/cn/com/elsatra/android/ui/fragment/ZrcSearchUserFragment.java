/*
 * Shows user search results for the keyword in the "search_key" argument, ten per page, on the
 * same request and reply cycle as the project search. refreshUrl bumps pending before each
 * request. onGetHttp keeps only the reply to the newest one, appends its users and moves curpage
 * on. Tapping a user opens the profile screen keyed by user name.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.SearchUserBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.ProfesActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.SearchUserAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class ZrcSearchUserFragment extends BaseZrcFilterListFragment {

	private SearchUserAdapter adapter;
	/**
	 * Page to ask for next; onGetHttp raises it after each accepted reply and refresh puts it back
	 * to 1.
	 */
	private int curpage=1;
	private String keyWord;
	private int numCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyWord=getArguments().getString("search_key");
	};
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(this);
		// A new adapter is attached only once page 1 arrives; an adapter kept from an earlier view
		// is reattached right away.
		if (adapter == null) {
			adapter = new SearchUserAdapter();
		} else {
			mListView.setAdapter(adapter);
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
		SearchUserBean searchUserBean=(SearchUserBean) result;
		if (curpage == 1) {
			adapter.clearItems();
		}
		adapter.addItems(searchUserBean.getUsers());
		// Only page 1 resets the list state: it ends the refresh spinner, turns load-more back on
		// and records the server's total.
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(adapter);
			numCount=searchUserBean.getUserNum();
		} 
		// With exactly 10 users, page 1 already gives 1 * 10 >= 10, so no load-more request
		// follows.
		if (curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		} 
		
		curpage++;
	}
	
	@Override
	protected void refreshUrl(int pager) {
		pending++;
		String url="http://api.decor.example/v2/search/user?keyword="+Uri.encode(keyWord)+"&username="+lgName+"&curpage="+pager+"&count=10";
		IdeabookApi.loadHot(mActivity, url, this);
		
	}
	
	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from page 1; the first page then replaces the rows.
		if (curpage > 1) {
			curpage = 1;
			// Removing the end footer lets load-more work again for the reloaded list.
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
		// Taps on rows beyond the adapter's items, such as the footer, are ignored.
		if (position<adapter.getCount()) {
			Intent intent = new Intent(mActivity,ProfesActivity.class);
			intent.putExtra("profes_name", adapter.getItem(position).getUserName());
			startActivity(intent);
		}
	}
	
}
