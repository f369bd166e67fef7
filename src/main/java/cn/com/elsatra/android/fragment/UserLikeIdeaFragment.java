/*
 * Lists ideabooks a user has liked, six per page, through the shared IdeabookTask with this
 * fragment as the callback. onViewCreated requests from the current start.
 * onSucceedIdeaBookComCallBack appends the results, and on the first page it wraps the adapter in
 * a scale-in animation and reads total. onLoadMore asks for more while start is below total, and
 * errors appear as a toast showing the status text.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.elsatra.android.adapter.UserIdeaBookAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.IdeaBookBean;
import cn.com.elsatra.android.port.IdeabookCallBack;
import cn.com.elsatra.android.task.IdeabookTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * 用户喜欢的灵感集
 */
public class UserLikeIdeaFragment extends BaseListFragment implements IdeabookCallBack {
    private UserIdeaBookAdapter mAdapter;
    private String proName = null;
    private IdeabookTask mTask;
    /**
     * total starts at -1, so onLoadMore does nothing until the first response sets the real count.
     */
    private int start = 0, total = -1;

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
        mAdapter = new UserIdeaBookAdapter();
        mListView.setDividerHeight(0);
        mTask = IdeabookTask.getInstanceTask();
        // start is not reset here; it is 0 from the field initialiser on the first view.
        refreshUrl(start);
    }

    /*
     * 请求返回的数据
     */
    @Override
    public void onSucceedIdeaBookComCallBack(IdeaBookBean json) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(json.getIdeabooks());
        if (start == 0) {
            // The animation wrapper is attached only on the first page. Later pages go into the
            // same adapter behind it.
            AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            // 设置属性
            animAdapter.setInitialDelayMillis(500);
            mListView.setAdapter(animAdapter);

            total = json.getTotal();
            // An empty result shows the empty-text view, and the list stays attached.
            if (total == 0) {
                noDateView.setVisibility(View.VISIBLE);
                noDateView.setText("暂无喜欢的灵感集");

            }
        }
        // Advances by six, the count in the request URL.
        start += 6;
        // With total 6, start becomes 6 after the first page, so the footer is swapped at once.
        // With total 0 nothing changes.
        if (start >= total && total != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            mListView.addFooterView(footView);
        }
    }

    @Override
    public void onErrorIdeaBookCallBack(String status) {
        Toast.makeText(mActivity, status, Toast.LENGTH_SHORT).show();
    }

    /*
     * 数据请求
     */
    private void refreshUrl(int start) {
        mTask.hideDiaTask(mActivity, "http://api.homestyle.example/v2/user/" + proName
                + "/ideabooklikes?start=" + start + "&count=6&user=" + lgName, this);

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (start < total) {
            refreshUrl(start);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserLikeIdeaFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserLikeIdeaFragment");
    }

}
