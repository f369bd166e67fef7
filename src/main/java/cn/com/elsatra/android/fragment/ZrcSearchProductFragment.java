/*
 * Shows product search results for the keyword passed in the arguments, ten per page, in a
 * pull-to-refresh list. The first view setup, refresh and loadMore all go through refreshUrl,
 * which raises the inherited pending count and starts a request whose result comes back to
 * onGetHttp. onGetHttp ignores any result while later requests are still out. It clears the rows
 * on page 1, appends the page, and then advances curpage, so curpage names the next page to fetch.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.activity.SingleProductActivity;
import cn.com.elsatra.android.adapter.ZrcSearchProductAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.SearchProductBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class ZrcSearchProductFragment extends BaseZrcFilterListFragment {
	private ZrcSearchProductAdapter mAdapter;
	private String keyWord;
	/**
	 * 1-based number of the next page to request; raised only after a page is applied.
	 */
	private int curpage = 1;
	/**
	 * Total hit count, read from page 1 and used to find the last page.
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
			mAdapter = new ZrcSearchProductAdapter();
		} else {
			// A reused adapter is reattached at once; a new one is attached only when page 1
			// arrives.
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
		SearchProductBean json = (SearchProductBean) result;
		if (curpage == 1) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(json.getmProducts());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			numCount = json.getmProductsNum();
		}
		// E.g. 25 hits: pages 1 and 2 give 10 and 20; page 3 gives 30 >= 25, so load-more stops
		// and the end footer is added.
		if (curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		curpage++;
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		String url = "http://api.homeapp.example/v2/search/product?keyword="
				+ Uri.encode(keyWord) + "&username=" + lgName + "&curpage=" + start
				+ "&count=10";
		NetWorkTask.getSearchProductInfo(
				mActivity, url, ZrcSearchProductFragment.this);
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
		// Positions at or past the adapter's item count open nothing.
		if (pos < mAdapter.getCount()) {
			Intent in = new Intent(mActivity, SingleProductActivity.class);
			in.putExtra("product_id", mAdapter.getItem(pos).getProductId());
			in.putExtra("product_pos", pos);
			startActivity(in);
		}
	}
}
