/*
 * Searches idea books for a keyword passed in the fragment arguments and lists them ten per page
 * in the base class's refreshing list. Pages are numbered from 1 in curpage. refreshUrl sends the
 * page number and raises pending. onGetHttp drops stale replies, replaces the rows on page 1,
 * appends later pages and moves curpage on.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.adapter.ZrcSearchIdeaAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.SearchIdeaBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class ZrcSearchIdeaFrahment extends BaseZrcFilterListFragment {

	private String keyWord;
	private int curpage = 1;
	private ZrcSearchIdeaAdapter mAdapter;

	/**
	 * 灵感集的总数量
	 */
	private int numCount;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//从参数中传递过来的关键字
		keyWord = getArguments().getString("search_key");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(1);
		// When the view is re-created, the existing adapter is attached at once; a new adapter is
		// attached by the first page response instead.
		if(mAdapter == null) {
			mAdapter = new ZrcSearchIdeaAdapter();
		} else {
			mListView.setAdapter(mAdapter);
		}
		mDialog.show();
		refreshUrl(curpage);
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		SearchIdeaBean bean = (SearchIdeaBean) t;
		if (curpage == 1) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(bean.getmIdeabooks());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			numCount = bean.getmIdeabookNum();
		}
		// With 25 results, pages 1 and 2 leave loading on, and page 3 gives 30 >= 25, which stops
		// loading and shows the end footer.
		if(curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		curpage++;
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		// The keyword is URL-encoded, and the start argument here is a page number, not an offset.
		NetWorkTask.getSearchIdeaInfo(mActivity,
				"http://api.homedeco.example/v2/search/ideabook?keyword=" + Uri.encode(keyWord)
				+ "&username=" + lgName + "&curpage=" + start + "&count=10", this);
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
		// Positions at or past the adapter count, such as the footer row, open nothing.
		if (position >= mAdapter.getCount()) {
			return;
		}
		Intent intent = new Intent(mActivity, SingleIdeaBookActivity.class);
		intent.putExtra("ideabook_id", mAdapter.getItem(position).getId());
		startActivity(intent);
	}

}
