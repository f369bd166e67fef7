/*
 * Shows user search results for the keyword passed in the arguments, ten per page, in a
 * pull-to-refresh list. Every request goes through refreshUrl, which raises the inherited pending
 * count, and every response arrives in onGetHttp. There, stale responses are dropped while
 * requests remain pending, page 1 replaces the rows, and later pages append. Once the count shows
 * the last page, load-more stops and a footer is added. Tapping a row opens the profile screen by
 * user name.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.SearchUserAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.SearchUserBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class ZrcSearchUserFragment extends BaseZrcFilterListFragment {
	private SearchUserAdapter adapter;
	private String keyWord;
	/**
	 * Next page to fetch, counted from 1.
	 */
	private int curpage = 1;
	/**
	 * Total number of users matching the search, set from page 1.
	 */
	private int numCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyWord = getArguments().getString("search_key");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(this);
		if (adapter == null) {
			adapter = new SearchUserAdapter();
		} else {
			// On a first creation the adapter is attached later, in onGetHttp for page 1.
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
		SearchUserBean json = (SearchUserBean) result;
		if (curpage == 1) {
			adapter.clearItems();
		}
		adapter.addItems(json.getUsers());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(adapter);
			numCount = json.getUserNum();
		}
		// E.g. 0 users: 1 * 10 >= 0, so the end footer shows straight after the empty first page.
		if (curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		curpage++;
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		String url = "http://api.homeapp.example/v2/search/user?keyword="
				+ Uri.encode(keyWord) + "&username=" + lgName + "&curpage=" + start
				+ "&count=10";
		NetWorkTask.getSearchUserInfo(
				mActivity, url, ZrcSearchUserFragment.this);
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
	public void onItemClick(ZrcListView parent, View view, int pos, long arg3) {
		// Only positions inside the adapter's rows start the profile screen.
		if (pos < adapter.getCount()) {
			Intent in = new Intent(mActivity, ProfesActivity.class);
			in.putExtra("profes_name", adapter.getItem(pos).getUserName());
			startActivity(in);
		}
	}

}
