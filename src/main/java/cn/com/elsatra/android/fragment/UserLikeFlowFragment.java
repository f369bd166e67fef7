/*
 * Lists photos a user has liked, five per page, and opens the single-photo viewer on tap.
 * onViewCreated resets paging and asks the shared FlowListTask for the first page.
 * onSucceedCallBack appends photos, and on the first page it also attaches the adapter and reads
 * total; onLoadMore fetches more while start is below total. The event bus links this list to the
 * viewer. While this fragment is paused, it reports each new page's photo ids and loads the page
 * after an offset the viewer sends. While resumed, it scrolls to a position the viewer sends back.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.activity.SingleFlowActivity;
import cn.com.elsatra.android.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.ListPhotos;
import cn.com.elsatra.android.domain.Photo;
import cn.com.elsatra.android.port.FlowCallBack;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.task.FlowListTask;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 用户喜欢的flowfragment
 */
public class UserLikeFlowFragment extends BaseListFragment implements FlowCallBack, ListItemClickHelp, AdapterView.OnItemClickListener {
    @Inject
    EventBus bus;
    private FlowPhotoAdapter mAdapter;
    /**
     * total starts at -1, so onLoadMore's start < total check fails until the first response sets
     * the real count.
     */
    private int start = 0, total = -1;
    private FlowListTask mTask;
    private String proName = null;
    /**
     * True from onPause until the next onResume, that is while another screen is in front of this
     * one.
     */
    private boolean isShow = false;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        Bundle mBundle = getArguments();
        proName = mBundle.getString("user_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTask = FlowListTask.getInstanceFlowTask();
        start = 0;
        total = -1;
        mAdapter = new FlowPhotoAdapter(this);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(this);
        refreshUrl(start);

    }

    private void refreshUrl(int start) {
        // The page size of five in the query matches the step added to start in onSucceedCallBack.
        mTask.hidLikeDiaHttpTask(mActivity, "http://api.homestyle.example/v2/user/" + proName + "/photolikes?start=" + start
                + "&count=5&user="
                + lgName, this);

    }

    /*
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (start < total) {
            refreshUrl(start);
        }
    }

    /*
     * 数据返回成功的动作
     */
    @Override
    public void onSucceedCallBack(ListPhotos json) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(json.getPhotos());
        // The ids of just-loaded photos are sent out only while paused. Each item is cast to Photo
        // to read its id.
        if (isShow) {
            List<Integer> ids = new ArrayList<Integer>();
            for (int i = 0; i < json.getPhotos().size(); i++) {
                ids.add((int) ((Photo) json.getPhotos().get(i)).getId());
            }
            bus.fireEvent("event_new_like_pos", ids);
        }

        // Only the first page attaches the adapter and records total. A total of 0 shows the
        // empty-text view instead of a list.
        if (start == 0) {
            mListView.setAdapter(mAdapter);
            total = json.getTotal();
            if (total == 0) {
                noDateView.setVisibility(View.VISIBLE);
                noDateView.setText("暂无喜欢的美图");
            }
        }
        start += 5;
        // Once start passes total, the list's own footer is swapped for footView. With total 12,
        // start goes 5, 10, 15, so the swap happens on the third page. A total of 0 skips this.
        if (start >= total && total != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            mListView.addFooterView(footView);
        }
    }

    /*
     * 错误回调
     */
    @Override
    public void onErrorCallBack(String json) {
        super.onErrorCallBack(json);
        // The error text is shown to the user as it was received.
        Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View item, View widget, int position, int which) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent = new Intent(mActivity, SingleFlowActivity.class);
        // The viewer receives every loaded photo id, the tapped position and tag 2.
        intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
        intent.putExtra("flow_pos", pos);
        intent.putExtra("flow_tag", 2);
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserLikeFlowFragment");
        // Back in front, so loaded pages are no longer announced as new.
        isShow = false;
        bus.registerListener("event_flow_like_pos", UserLikeFlowFragment.class.getSimpleName(), new OnEventListener() {

            @Override
            public Boolean doInUI(Event event) {
                final int pos = (Integer) event.getParams()[0];
                // Posting with a zero delay runs setSelection after the current UI work instead of
                // inside the event callback.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(pos);
                    }
                }, 0);
                return false;
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // This listener is added in onResume and removed in onStop, so it still fires while the
        // fragment is paused but visible.
        bus.unregisterListener("event_flow_like_pos", UserLikeFlowFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserLikeFlowFragment");
        isShow = true;
        // Registered on every pause and removed only in onDestroy, so the viewer can drive paging
        // while this list sits behind it.
        bus.registerListener("event_single_flow_like_totle", UserLikeFlowFragment.class.getSimpleName(),
                new OnEventListener() {

                    @Override
                    public Boolean doInUI(Event event) {
                        // The parameter is an offset the viewer reports, and adding five gives the
                        // next page. For example, 10 becomes 15, which is fetched only if it is
                        // below total.
                        start = (Integer) event.getParams()[0] + 5;
                        if (start < total) {
                            refreshUrl(start);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("event_single_flow_like_totle", UserLikeFlowFragment.class.getSimpleName());
    }

}
