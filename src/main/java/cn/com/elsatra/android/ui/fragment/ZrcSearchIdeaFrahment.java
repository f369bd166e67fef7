/*
 * Shows ideabook search results for the keyword passed as the "search_key" argument, paging ten at
 * a time by page number from 1. refreshUrl sends each request and raises the inherited pending
 * count. onGetHttp drops answers while newer requests are out, replaces the rows on page 1,
 * appends them otherwise and advances curpage. refresh returns to page 1, loadMore asks for
 * curpage, and tapping a row opens that ideabook.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.SearchIdeaBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcSearchIdeaAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class ZrcSearchIdeaFrahment extends BaseZrcFilterListFragment {

    private ZrcSearchIdeaAdapter mAdapter;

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
        // The keyword is read once per fragment instance and reused in every request.
        keyWord = getArguments().getString("search_key");
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(1);
        // An adapter that survives view recreation is attached again at once; a new one is
        // attached only when page 1 arrives in onGetHttp.
        if (mAdapter == null) {
            mAdapter = new ZrcSearchIdeaAdapter();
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
        SearchIdeaBean bean = (SearchIdeaBean) responseObject;
        if (curpage == 1) {
            mAdapter.clearItems();
        }
        mAdapter.addItems(bean.getmIdeabooks());
        if (curpage == 1) {
            // 刷新成功
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            mListView.setAdapter(mAdapter);
            numCount = bean.getmIdeabookNum();
        }
        // With 25 results, pages 1 and 2 give 10 and 20, and page 3 gives 30 >= 25, which stops
        // loading and adds the footer.
        if (curpage * 10 >= numCount) {
            mListView.stopLoadMore();
            mListView.addFooterView(noLoad);
        }
        curpage++;

    }

    @Override
    protected void refreshUrl(int curPage) {
        pending++;
        IdeabookApi.loadPosts(
                mActivity,
                "http://api.homedecor.example/v2/search/ideabook?keyword=" + Uri.encode(keyWord)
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
        // Positions are used directly as adapter indexes; the bounds check ignores taps on rows
        // past the items, such as the footer.
        if (position < mAdapter.getCount()) {
            Intent intent = new Intent(mActivity,
                    SingleIdeaBookActivity.class);
            intent.putExtra("ideabook_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        }
    }

}
