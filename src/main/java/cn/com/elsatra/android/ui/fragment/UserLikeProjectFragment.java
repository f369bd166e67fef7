package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.callback.ProjectBeanCallBack;
import cn.com.elsatra.android.common.network.request.InfoRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.ProjectAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * 
 * @Description: 喜欢的案例
 * 
 */
public class UserLikeProjectFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener, ProjectBeanCallBack {

    private ProjectAdapter mAdapter;
    private InfoRequestManager mTask;
    private int start = 0;// 读取数据的开始位置
    private int total = -1;// 项目的总数量
    private String proName = null;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        mTask = InfoRequestManager.getInstance();
        mAdapter = new ProjectAdapter();
        proName = getArguments().getString("user_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(mResources
                .getDrawable(R.color.guju_home_filter_item_focus));
        mListView.setDividerHeight(0);
        if (start != 0) {
            mAdapter = new ProjectAdapter();
            start = 0;
            total = -1;
        }
        refreshUrl(start);
    }

    @Override
    public void onSucceedProjectCallBack(ProjectBean bean) {
        mListView.onLoadMoreComplete();
        mAdapter.addItems(bean.getProjects());

        if (start == 0) {
            AnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(
                    mAdapter);
            adapterWrapper.setAbsListView(mListView);
            adapterWrapper.setInitialDelayMillis(500L);
            mListView.setAdapter(adapterWrapper);
            total = bean.getTotal();
            
            if (total == 0) {
                noDateView.setVisibility(View.VISIBLE);
                noDateView.setText("暂无喜欢的案例");
                mListView.setVisibility(View.GONE);
            }

        }

        start += 5;
        if (start >= total) {
            if (total != 0) {
                mListView.removeFooterView(mListView.getmFooterView());
                mListView.addFooterView(footView);
            }
        }
    }

    @Override
    public void onErrorProjectCallBack(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        if (start < total) {
            refreshUrl(start);
        }

    }

    private void refreshUrl(int start) {
        String url = "http://api.homedesign.example/v2/" + "user/" + proName
                    + "/projectlikes?" + "start=" + start + "&count="
                    + 5 + "&user=" + lgName;
            mTask.loadProjects(mActivity, url, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        gotoProjectDes(mAdapter.getItem(position).getId() + "");
    }

    private void gotoProjectDes(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", id);
        bundle.putBoolean("isBanner",
                false);
        ActivityLauncher.startContainerActivityNoTitle(mActivity,
                UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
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
