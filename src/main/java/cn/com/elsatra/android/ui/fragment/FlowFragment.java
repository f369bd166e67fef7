/*
 * Shows a paged photo feed five items at a time, with a collect button on each photo and a tap
 * that opens SingleFlowActivity with every loaded id. onViewCreated shows the dialog and loads the
 * first page. Each onGetHttp appends photos, sets the animated adapter and total on the first
 * page, and advances start by 5. Through the event bus it scrolls to a position the detail screen
 * reports, and while paused it forwards newly loaded ids and accepts a new start from
 * TotalEventListener, so these listeners share start, total and mListView.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.activity.SingleFlowActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class FlowFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, ItemClickListener,
        LoadMoreListView.LoadMoreListener {

    private View footView;
    private View loadView;

    @Inject
    EventBus bus;

    /**
     * The list is package-visible because PositionEventListener and ScrollRunnable reach it
     * directly.
     */
    LoadMoreListView mListView;
    private View noDateView;
    private FlowPhotoAdapter mAdapter;

    /**
     * start is package-visible because TotalEventListener overwrites it.
     */
    int start = 0;
    /**
     * total starts at -1, so onLoadMore does nothing until the first response sets it.
     */
    int total = -1;
    private int cate = 0, style = 0, color = 0;
    /**
     * String concatenation turns a null user into the text "null" in the query.
     */
    private String user = null;
    private boolean isShow = false; //暂停期间为true,此时把新加载的图片id发给详情页
    /**
     * When true, a response for start 0 clears the adapter before adding photos.
     */
    private boolean isFit = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        mAdapter = new FlowPhotoAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guju_fragment_flow, container, false);
        mListView = (LoadMoreListView) view.findViewById(R.id.guju_listView);
        // This placeholder is made visible when the feed is empty.
        noDateView = view.findViewById(R.id.view_stub);
        return view;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footView = LayoutInflater.from(mActivity).inflate(
                R.layout.guju_load_more, null);
        loadView = mListView.getmFooterView();
        mListView.setOnScrollListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        // The dialog is shown only if the activity is not finishing.
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
        refreshUrl(start);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The position listener lives from resume to stop, so scroll requests are handled only
        // while this screen is started.
        isShow = false;
        //消息监听处理事件
        bus.registerListener("event_flow_pos", SingleFlowFragment.class.getSimpleName(), new PositionEventListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregisterListener("event_flow_pos", SingleFlowFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = true;
        // The total listener is registered on pause and removed only in onDestroy, so it can act
        // while the detail screen is in front.
        bus.registerListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName(), new TotalEventListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName());
    }

    /**
     * The request carries the offset, a page size of 5 and the user, cate, style and color
     * filters.
     */
    final void refreshUrl(int st) {
        IdeabookApi.loadBookmarks(mActivity, "http://api.host.example/v2/photo/flownew/"
                        + "?start=" + st + "&count=5&user=" + user + "&cate="
                        + cate + "&style=" + style + "&color=" + color,
                this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onLoadMore() {
        // Once start reaches total, further scroll-to-end calls are ignored.
        if (start < total) {
            refreshUrl(start);
        }
    }

    @Override
    public <T> void onGetHttp(T t) {
        super.onGetHttp(t);
        ListPhotos lp = (ListPhotos) t;
        mListView.onLoadMoreComplete();
        if (isFit && start == 0) {
            mAdapter.resetAdapter();
        }
        mAdapter.addItems(lp.getPhotos());
        // While paused, the ids of the photos just loaded are sent as event_new_pos so the detail
        // screen can extend its list.
        if (isShow) {
            List<Integer> pos = new ArrayList<Integer>();
            for (int j = 0; j < lp.getPhotos().size(); j++) {
                // Each photo id is cast to int to fit the event's integer list.
                pos.add(((int) lp.getPhotos().get(j).getId()));
            }
            bus.fireEvent("event_new_pos", pos);
        }
        // The first page wraps the adapter in a scale-in animation with a 500 ms initial delay.
        if (start == 0) {
            AnimationAdapter alphaAdapter = new ScaleInAnimationAdapter(
                    mAdapter);
            alphaAdapter.setAbsListView(mListView);
            alphaAdapter.setInitialDelayMillis(500L);
            mListView.setAdapter(alphaAdapter);
            total = lp.getTotal();
            if (total == 0) {
                noDateView.setVisibility(View.VISIBLE);
                mListView.removeFooterView(loadView);
                mListView.removeFooterView(footView);
            }
        }
        start = start + 5;

        // For example, a total of 12 gives pages at 0, 5 and 10; start then becomes 15, so the
        // current footer is replaced with footView. A total of 0 is skipped here because the empty
        // case already removed both footers.
        if (start >= total && total != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            if (mListView.getmFooterView() != footView) {
                mListView.addFooterView(footView);
            }
        }
    }

    @Override
    public void onErrorCallBack(String error) {
        ToastUtil.showError(getActivity(), error);
        super.onErrorCallBack(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(mActivity, SingleFlowActivity.class);
        // The detail screen receives all loaded ids, the tapped position and a flow_tag of 1.
        intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
        intent.putExtra("flow_pos", position);
        intent.putExtra("flow_tag", 1);
        mActivity.startActivity(intent);

    }

    @Override
    public void onClick(View v, View parent, int position, int id) {
        switch (v.getId()) {
            case R.id.btn_collect_num:
                // A user who is not logged in is sent to the login screen with an empty bundle
                // instead.
                if (is_Login) {
                    ActivityLauncher.startActivityWithExtra(mActivity,
                            BookmarkIdeaActivity.class, "flow_id", Long.valueOf(mAdapter
                                    .getItem(position).getId()));
                } else {
                    ActivityLauncher.startLoginActivity(mActivity, new Bundle());
                }
                break;
            default:
                break;
        }
    }
}
