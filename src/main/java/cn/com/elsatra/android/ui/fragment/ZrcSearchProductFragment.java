/*
 * Shows product search results for the keyword passed as the "search_key" argument, paging ten at
 * a time by page number from 1. refreshUrl raises the inherited pending count for each request.
 * onGetHttp ignores answers while newer ones are due, replaces the rows on page 1, appends them on
 * later pages and moves curpage on. refresh restarts at page 1, loadMore continues from curpage,
 * and tapping a row opens that product with its list position.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.SearchProductBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcSearchProductAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class ZrcSearchProductFragment extends BaseZrcFilterListFragment {

    private ZrcSearchProductAdapter mAdapter;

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
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(1);
        // An adapter kept from an earlier view is attached again at once; a new one waits for page
        // 1 in onGetHttp.
        if (mAdapter == null) {
            mAdapter = new ZrcSearchProductAdapter();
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
        SearchProductBean bean = (SearchProductBean) responseObject;
        if (curpage == 1) {
            mAdapter.clearItems();
        }
        mAdapter.addItems(bean.getmProducts());
        if (curpage == 1) {
            // 刷新成功
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            mListView.setAdapter(mAdapter);
            numCount = bean.getmProductsNum();
        }
        // With 0 results, page 1 gives 0 >= 0, so loading stops at once and the footer shows under
        // an empty list.
        if (curpage * 10 >= numCount) {
            mListView.stopLoadMore();
            mListView.addFooterView(noLoad);
        }
        curpage++;

    }

    @Override
    protected void refreshUrl(int curPage) {
        pending++;
        IdeabookApi.loadBanner(
                mActivity,
                "http://api.homedecor.example/v2/search/product?keyword=" + Uri.encode(keyWord)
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

    @Override
    public void onItemClick(ZrcListView listview, View view, int position,
            long id) {
        // The tapped position indexes the adapter directly; taps past the last item, such as on
        // the footer, do nothing.
        if (position < mAdapter.getCount()) {
            Intent intent = new Intent(mActivity, SingleProductActivity.class);
            intent.putExtra("product_id", mAdapter.getItem(position).getProductId());
            // The list position is passed along with the product id.
            intent.putExtra("product_pos", position);
            startActivity(intent);
        }
    }

}
