/*
 * Inflates a layout that holds a pull-to-refresh list and a no-data label, and attaches a header
 * and a footer indicator to the list. Pulling down calls refresh() and pulling up calls
 * loadMore(); subclasses override both to start their requests. When a result arrives through
 * onGetHttp, the base class handles it first and then the list's loading indicator is stopped. The
 * listeners are attached in onViewCreated, which relies on onCreateView having already set
 * mListView.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.SimpleFooter;
import cn.com.elsatra.android.widget.zrcListView.SimpleHeader;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

/**
 * 封装了 listview下拉刷新的基类
 * 
 */
public class BaseZrcListFragment extends BaseFragment {

    /**
     * The empty-state label from the same layout; this class never changes its visibility, so
     * subclasses show or hide it.
     */
    protected TextView noData;
    protected ZrcListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guju_fragment_base_zrc_listview,
                container, false);
        noData = (TextView) view.findViewById(R.id.guju_no_data);
        mListView = (ZrcListView) view.findViewById(R.id.guju_base_listview);
        SimpleHeader header = new SimpleHeader(mActivity);
        // The header's circle colour must stay in sync with the footer circle colour below.
        header.setTextColor(0xFF0066AA);
        header.setCircleColor(0xFF33BBEE);
        mListView.setHeadable(header);
        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(mActivity);
        footer.setCircleColor(0xFF33BBEE);
        mListView.setFootable(footer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pull-down listener uses the same listener type as load-more; starting a pull-down
        // refresh calls the overridable refresh().
        mListView.setOnRefreshStartListener(new ZrcListView.LoadMoreStartListener() {

            @Override
            public void onStart() {
                refresh();
            }
        });
        mListView.setOnLoadMoreStartListener(new ZrcListView.LoadMoreStartListener() {

            @Override
            public void onStart() {
                loadMore();
            }
        });
    }

    @Override
    public <T> void onGetHttp(T t) {
        super.onGetHttp(t);
        // Runs for every result delivered here, so the list's loading state ends as soon as any
        // request completes.
        mListView.stopLoading();
    }

    /**
     * Empty hooks: a subclass that never overrides them leaves the list's pull gestures doing
     * nothing.
     */
    protected void refresh() {

    }

    protected void loadMore() {

    }

    protected void refreshUrl(int requestCode) {

    }

}
