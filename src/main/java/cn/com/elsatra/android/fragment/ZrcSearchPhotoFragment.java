/*
 * Searches photos for a keyword from the fragment arguments and pages them ten at a time.
 * refreshUrl counts each request in pending and sends curpage as a page number starting at 1.
 * onGetHttp drops stale replies, replaces the rows on page 1, appends later pages and then
 * advances curpage.
 */
package cn.com.elsatra.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.adapter.ZrcSearchPhotoAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.SearchPhotoBean;
import cn.com.elsatra.android.task.NetWorkTask;

public class ZrcSearchPhotoFragment extends BaseZrcFilterListFragment {

	private String keyWord;
	private int curpage = 1;
	private ZrcSearchPhotoAdapter mAdapter;
	/**
	 * 照片的总数量
	 */
	private int numCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从参数中传递过来的关键字
		keyWord = getArguments().getString("search_key");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		// A re-created view gets the existing adapter back at once; a new adapter is attached only
		// when page 1 arrives.
		if(mAdapter == null) {
			mAdapter = new ZrcSearchPhotoAdapter();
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
		SearchPhotoBean bean = (SearchPhotoBean) t;
		if (curpage == 1) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(bean.getmPhotos());
		if (curpage == 1) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			numCount = bean.getmPhotoNum();
		}
		// numCount is read from page 1 only. With 25 photos, page 3 gives 30 >= 25, so loading
		// stops and the end footer appears.
		if(curpage * 10 >= numCount) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		curpage++;
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		NetWorkTask.getSearchPhotoInfo(mActivity,
				"http://api.homedeco.example/v2/search/photo?keyword=" + Uri.encode(keyWord)
				+ "&username=" + lgName + "&curpage=" + start + "&count=10", this);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh goes back to page 1 and removes the end footer left by a list that had
		// finished.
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
}
