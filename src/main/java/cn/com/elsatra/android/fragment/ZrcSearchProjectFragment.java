/*
 * Shows project search results for the keyword passed in the arguments, ten per page, in a
 * pull-to-refresh list. The first view setup, refresh and loadMore all call refreshUrl, which
 * raises the inherited pending count and starts a request answered through onGetHttp. onGetHttp
 * skips a result while newer requests are still out, clears the rows only for page 1, appends the
 * rest, and moves curpage on. A tapped row opens the project screen with its id and position.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.activity.SingleProjectActivity;
import cn.com.elsatra.android.adapter.ZrcSearchProjectAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.SearchProjectBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class ZrcSearchProjectFragment extends BaseZrcFilterListFragment {
	private ZrcSearchProjectAdapter mAdapter;
	private String keyWord;
	/**
	 * 1-based page for the next request; refresh resets it to 1.
	 */
	private int curpage = 1;
	/**
	 * Project total taken from the first page's response.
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
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(1);
		if (mAdapter == null) {
			mAdapter = new ZrcSearchProjectAdapter();
		} else {
			// A fresh adapter is set on the list only once page 1 has loaded.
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
		SearchProjectBean json = (SearchProjectBean) result;
		if (curpage == 1) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(json.getmProjects());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			numCount = json.getmProjectNum();
		}
		// E.g. with 10 projects, page 1 already reaches 10 >= 10, so loading more stops after one
		// page.
		if (curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		curpage++;
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		String url = "http://api.homeapp.example/v2/search/project?keyword="
				+ Uri.encode(keyWord) + "&username=" + lgName + "&curpage=" + start
				+ "&count=10";
		NetWorkTask.getSearchProjectInfo(
				mActivity, url, ZrcSearchProjectFragment.this);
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
		// Taps at or beyond the adapter's count are ignored.
		if (pos < mAdapter.getCount()) {
			Intent in = new Intent(mActivity, SingleProjectActivity.class);
			in.putExtra("project_id", mAdapter.getItem(pos).getId());
			in.putExtra("pos", pos);
			startActivity(in);
		}
	}
}
