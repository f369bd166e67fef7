/*
 * Shows a seller's stores as a paged list of ten per request, using the seller id from the "ids"
 * argument. onViewCreated requests offset 0, and onLoadMore requests the next offset only while it
 * is below the total. The success callback appends the stores and, on the first page, sets the
 * animated adapter and reads the total. It then advances the offset by ten. Errors end the loading
 * state and show a toast, leaving the offset unchanged for the next attempt.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.SellerStore;
import cn.com.elsatra.android.common.network.callback.SellerStoreCallBack;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.SellerStoreAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 商家门店Fragment
 */
public class SellerStoreFragment extends BaseFragment implements SellerStoreCallBack, LoadMoreListView.LoadMoreListener {

    private SellerStoreAdapter mAdapter;
    private NetRequestManager mTask;
    private int id;
    private int start = 0;
    /**
     * It stays -1 until the first response, so onLoadMore sends nothing before the total is known.
     */
    private int totle = -1;

    /**
     * Filled by InjectUtil.inject in onCreate. onCreateView hands it back directly.
     */
    @InjectView(layout = R.layout.guju_fragment_seller_shop)
    LoadMoreListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        mAdapter = new SellerStoreAdapter();
        mTask = NetRequestManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnScrollListener(this);
        mListView.setOnLoadMoreListener(this);
        Bundle bundle = getArguments();
        // Bundle.getInt gives 0 when "ids" is absent.
        id = bundle.getInt("ids");
        RefreshUrl(start);
    }

    @Override
    public void onLoadMore() {
        // With a total of 15, offsets 0 and 10 are fetched. start then reaches 20 and loading
        // stops.
        if (start < totle) {
            RefreshUrl(start);
        }
    }

    private void RefreshUrl(int start) {
        String url = "http://api.homestore.example/v2/user/seller/" + id + "/store?start=" + start
                + "&count=10";
        mTask.requestSellerStore(mActivity, url, this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onSucceedSellerStoreCallBack(SellerStore store) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(store.getStores());
        // The adapter is attached and the total read only on the first page. Later pages only
        // append.
        if (start == 0) {
            AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            mListView.setAdapter(animAdapter);
            totle = store.getTotal();
        }
        start += 10;
        // After the last page, the loading footer is swapped for the end layout, here added with
        // the one-argument addFooterView. A total of 0 skips the swap.
        if (start >= totle && totle != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
            mListView.addFooterView(footerView);
        }

    }

    @Override
    public void onErrorSellerStoreCallBack(String Error) {
        mListView.onLoadMoreComplete();
        ToastUtil.show(mActivity, Error);
    }

}
