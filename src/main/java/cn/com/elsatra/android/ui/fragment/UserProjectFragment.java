/*
 * Shows a user's project cases as a paged list, five per request. onCreate reads the user name and
 * builds the adapter. onViewCreated wires the list and asks for the page at the current offset.
 * Each success appends that page and advances start by 5, and onLoadMore asks for more only while
 * start is below total. Tapping a row opens that project's detail screen.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import com.torravex.uiframework.toast.ToastUtil;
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
 * 用户详情页面的用户项目案例fragment
 */
public class UserProjectFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener, ProjectBeanCallBack {

	private ProjectAdapter mAdapter;
	private InfoRequestManager mTask;
	/** Item的个数 */
	private int start = 0;
	/** 总共项目的个数 */
	private int total = -1;

	/**
	 * Read from the "user_name" argument in onCreate and used as the path segment of each request;
	 * onCreate throws if the fragment has no arguments.
	 */
	private String proName = null;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		InjectUtil.inject(this);
		mTask = InfoRequestManager.getInstance();
		mAdapter = new ProjectAdapter();
		proName = getArguments().getString("user_name");
	}

	@Override
	public void onViewCreated(View v, Bundle save) {
		super.onViewCreated(v, save);
		mListView.setOnItemClickListener(this);
		mListView.setDivider(mResources.getDrawable(R.color.guju_home_filter_item_focus));
		mListView.setDividerHeight(15);
		// When the view is rebuilt after pages have loaded, start is above zero, so the kept
		// adapter is attached directly; the first-page branch that normally sets it will not run
		// again.
		if (start > 0) {
			mListView.setAdapter(mAdapter);
		}
		// On a rebuilt view this fetches the next page, not page 0.
		refreshUrl(start);
	}

	@Override
	public void onSucceedProjectCallBack(ProjectBean model) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(model.getProjects());
		// Only the first response wraps the adapter in a scale-in animation with a 500 ms initial
		// delay and records total; later pages just append.
		if (start == 0) {
			final AnimationAdapter wrapperAdapter = new ScaleInAnimationAdapter(
					mAdapter);
			wrapperAdapter.setAbsListView(mListView);
			wrapperAdapter.setInitialDelayMillis(500L);
			mListView.setAdapter(wrapperAdapter);
			total = model.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无案例");
				mListView.setVisibility(View.GONE);
			}
		}
		start += 5;
		// Example: total 12 gives pages at 0, 5 and 10; after the third, start is 15 ≥ 12, so the
		// loading footer is swapped for footView. With total 0 the empty view shows instead and
		// the footer is left alone.
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorProjectCallBack(String error) {
		ToastUtil.show(mActivity, error);
	}

	@Override
	public void onLoadMore() {
		// total is -1 until the first page arrives, so a load-more before then does nothing.
		if (start < total) {
			refreshUrl(start);
		}
	}

	private void refreshUrl(int start) {
		mTask.request(
				mActivity,
				"http://api.homedesign.example/v2/user/" + proName + "/projects?start=" + start
						+ "&count=5&user=" + lgName, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item's numeric id is turned into a string for the detail screen's "Id" argument.
		gotoProjectDes(mAdapter.getItem(position).getId() + "");
	}

	/**
	 * 跳转到项目详情页面
	 */
	private void gotoProjectDes(String proId) {
		Bundle bundle = new Bundle();
		bundle.putString("Id", proId);
		bundle.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserProjectFragment"); // 统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserProjectFragment");
	}
}
