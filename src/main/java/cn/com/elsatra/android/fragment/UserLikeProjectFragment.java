/*
 * Lists projects a user has liked, five per page, and opens the project detail screen on tap. The
 * task and adapter live longer than the view. onViewCreated resets paging only when an earlier
 * view had already advanced start, then requests from start. onSucceedProjectCallBack appends
 * projects, and on the first page it wraps the adapter in a scale-in animation and records total.
 * onLoadMore keeps fetching while start is below total.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.SingleProjectActivity;
import cn.com.elsatra.android.adapter.ProjectAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.ProjectBean;
import cn.com.elsatra.android.port.ProjectListCallBack;
import cn.com.elsatra.android.task.ProjectListTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * 用户喜欢的案例
 */
public class UserLikeProjectFragment extends BaseListFragment implements
        ProjectListCallBack, AdapterView.OnItemClickListener {
    private ProjectAdapter mAdapter;
    /**
     * total starts at -1, so onLoadMore fetches nothing before the first response.
     */
    private int start = 0, total = -1;
    private ProjectListTask mTask;
    private String proName = null;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        // The task and adapter are created here rather than with the view. start, total and the
        // adapter are reset in onViewCreated when the view is rebuilt.
        mTask = ProjectListTask.getInstanceFlowTask();
        mAdapter = new ProjectAdapter();
        Bundle mBundle = getArguments();
        proName = mBundle.getString("user_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemClickListener(this);
        // The divider is drawn from a colour resource at a height of 15.
        mListView.setDivider(mResources
                .getDrawable(R.color.guju_home_filter_item_focus));
        mListView.setDividerHeight(15);
        // For example, a view rebuilt after two pages (start 10) gets a new empty adapter and
        // pages from 0. While start is still 0, the existing adapter is kept.
        if (start != 0) {
            mAdapter = new ProjectAdapter();
            start = 0;
            total = -1;
        }
        refreshUrl(start);
    }

    @Override
    public void onSucceedProjectCallBack(ProjectBean json) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(json.getProjects());
        // Only the first page attaches the animated wrapper and reads total.
        if (start == 0) {
            AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            // 设置属性
            animAdapter.setInitialDelayMillis(500);
            mListView.setAdapter(animAdapter);
            total = json.getTotal();
            if (total == 0) {
                noDateView.setVisibility(View.VISIBLE);
                noDateView.setText("暂无喜欢的案例");
                // With no likes, the list is hidden and only the empty-text view remains.
                mListView.setVisibility(View.GONE);
            }
        }
        // Advances by five, the count in the request URL. With total 12, start goes 5, 10, 15, and
        // the footer is swapped on the third page.
        start += 5;
        if (start >= total && total != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            mListView.addFooterView(footView);
        }
    }

    @Override
    public void onErrorProjectCallBack(String status) {
        Toast.makeText(mActivity, status, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        if (start < total) {
            refreshUrl(start);
        }
    }

    /*
     * 数据请求
     */
    private void refreshUrl(int start) {
        // Requests one page of liked projects for the profile user at the given offset, with the
        // logged-in name attached.
        mTask.hidDiaHttpTask(mActivity,  "http://api.homestyle.example/v2/user/" + proName
                + "/projectlikes?start=" + start + "&count=5&user=" + lgName, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent = new Intent(mActivity, SingleProjectActivity.class);
        // The detail screen receives the project id looked up at the tapped position, along with
        // that position.
        intent.putExtra("project_id", mAdapter.getItem(pos).getId());
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserLikeProjectFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserLikeProjectFragment");
    }

}
