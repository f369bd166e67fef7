/*
 * Shows photo search results for the keyword passed as the "search_key" argument, paging ten at a
 * time by page number from 1. Each refreshUrl call raises the inherited pending count. onGetHttp
 * applies only the answer to the newest request: it replaces the rows on page 1, appends them on
 * later pages and advances curpage. refresh returns to page 1, and loadMore asks for curpage.
 */
package cn.com.elsatra.android.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.SearchPhotoBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcSearchPhotoAdapter;

public class ZrcSearchPhotoFragment extends BaseZrcFilterListFragment {

    private ZrcSearchPhotoAdapter mAdapter;

    /**
     * Next page to request; it grows by one after each applied answer.
     */
    private int curpage = 1;

    /**
     * Result total, read only from a page-1 answer.
     */
    private int numCount;

    private String keyWord;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWord = getArguments().getString("search_key");
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mListView.setDividerHeight(1);
        // A new adapter is attached when page 1 arrives; one kept from an earlier view is attached
        // again at once.
        if (mAdapter == null) {
            mAdapter = new ZrcSearchPhotoAdapter();
        } else {
            mListView.setAdapter(mAdapter);
        }
        mDialog.show();
        refreshUrl(curpage);
    }

    @Override
    public <T> void onGetHttp(T responseObject) {
        super.onGetHttp(responseObject);
        // A newer request is still out, so this page belongs to an offset or filter that is gone.
        if (--pending > 0) {
            return;
        }
        SearchPhotoBean bean = (SearchPhotoBean) responseObject;
        if (curpage == 1) {
            mAdapter.clearItems();
        }
        mAdapter.addItems(bean.getmPhotos());
        if (curpage == 1) {
            // 刷新成功
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            mListView.setAdapter(mAdapter);
            numCount = bean.getmPhotoNum();
        }
        // With exactly 10 results, page 1 gives 10 >= 10, so loading stops on the first page.
        if (curpage * 10 >= numCount) {
            mListView.stopLoadMore();
            mListView.addFooterView(noLoad);
        }
        curpage++;

    }

    @Override
    protected void refreshUrl(int curPage) {
        pending++;
        IdeabookApi.loadNew(
                mActivity,
                "http://api.homedecor.example/v2/search/photo?keyword=" + Uri.encode(keyWord)
                        + "&username=" + lgName + "&curpage=" + curPage
                        + "&count=10", this);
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

}
