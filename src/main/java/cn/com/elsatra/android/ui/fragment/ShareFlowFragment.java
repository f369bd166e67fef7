/*
 * Shows the photos of the user named by lgName as a paged list of five per request. When there are
 * none, an empty-state view is shown instead. onCreateView inflates the layout and finds the list
 * and the placeholder. onViewCreated encodes lgName for the URL path, resets paging and the
 * adapter, and asks for offset 0. The success callback appends photos and, on the first page,
 * attaches the adapter and reads the total. It then advances the offset by five, and onLoadMore
 * requests more only while the offset is below the total.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;
import cn.com.elsatra.android.common.network.request.PhotoRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.torravex.uiframework.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的秀秀 Fragment
 */
public class ShareFlowFragment extends BaseFragment implements PhotoListCallBack,
        ItemClickListener, LoadMoreListView.LoadMoreListener {

    private FlowPhotoAdapter mAdapter;
    private PhotoRequestManager mTask;
    private LoadMoreListView mListView;
    private int start = 0;
    /**
     * Starting at 0 makes onLoadMore's start < total test fail until the first response supplies
     * the real count.
     */
    private int total = 0;
    /**
     * lgName encoded as UTF-8 for the path segment. The query's user parameter uses lgName
     * unencoded.
     */
    private String encodedLgName;
    /**
     * Placeholder shown in place of the list when the total is 0.
     */
    private View noDateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new FlowPhotoAdapter(this);
        mTask = PhotoRequestManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guju_fragment_share_flow, container, false);
        mListView = (LoadMoreListView) v.findViewById(R.id.guju_listView);
        noDateView = v.findViewById(R.id.view_stub);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnScrollListener(this);
        mListView.setOnLoadMoreListener(this);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            encodedLgName = URLEncoder.encode(lgName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Resetting the offset, total and adapter makes a recreated view start from the first page
        // instead of appending to items from an earlier view.
        start = 0;
        total = 0;
        mAdapter = new FlowPhotoAdapter(this);
        refreshUrl(start);
    }

    private void refreshUrl(int start) {
        String url = "http://api.homestore.example/v2/user/" + encodedLgName + "/photos?start=" + start
                + "&count=" + 5 + "&user=" + lgName;
        // The offset goes to the request manager as well as into the URL.
        mTask.loadPhotoList(mActivity, url, start, this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onSucceedCallBack(ListPhotos listPhotos) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(listPhotos.getPhotos());
        if (start == 0) {
            mListView.setAdapter(mAdapter);
            total = listPhotos.getTotal();
            // An empty result hides the list and shows the placeholder. The footer swap below is
            // skipped because total is 0.
            if(total == 0){
                mListView.setVisibility(View.GONE);
                noDateView.setVisibility(View.VISIBLE);
            }
        }
        // With a total of 12, offsets 0, 5 and 10 are fetched. start then becomes 15 and the end
        // footer is added.
        start += 5;
        if (start >= total && total != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
            mListView.addFooterView(footerView);
        }
    }

    @Override
    public void onErrorCallBack(String error) {
        mListView.onLoadMoreComplete();
        ToastUtil.show(mActivity, error);
    }

    @Override
    public void onClick(View clickedView, View parent, int position, int viewId) {

    }

    @Override
    public void onLoadMore() {
        // Failed requests leave start unchanged, so the same offset is asked for again.
        if (start < total) {
            refreshUrl(start);
        }
    }
}
