/*
 * Shows one user's projects as a paged list that loads five at a time. onCreate reads the user
 * name from the arguments and gets the shared list task. onViewCreated then requests the page at
 * the current offset. Each successful reply appends to the adapter, records total from the first
 * page and moves start on by five. onLoadMore asks for the next page while start is below total.
 * Tapping a row opens the project's detail screen.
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

public class UserProjectFragment extends BaseListFragment implements
		ProjectListCallBack, AdapterView.OnItemClickListener {

	private ProjectListTask mTask;
	private ProjectAdapter mAdapter;
	/**
	 * Offset of the next page to request. It rises by 5 after each successful reply, matching
	 * count=5 in the request URL.
	 */
	private int start = 0;
	/**
	 * Starts at -1 so that onLoadMore's start < total test (0 < -1) requests nothing before the
	 * first reply sets the real total.
	 */
	private int total = -1;
	private String proName = null;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mTask = ProjectListTask.getInstanceFlowTask();
		mAdapter = new ProjectAdapter();
		Bundle data = getArguments();
		// The fragment needs an arguments Bundle holding "user_name", because that value becomes
		// the user path segment of every request.
		proName = data.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		mListView.setDivider(mResources
				.getDrawable(R.color.guju_home_filter_item_focus));
		mListView.setDividerHeight(15);
		// On a recreated view where pages were already loaded, the kept adapter is reattached.
		// refreshUrl still runs with the current offset.
		if (start > 0) {
			mListView.setAdapter(mAdapter);
		}
		refreshUrl(start);
	}

	@Override
	public void onSucceedProjectCallBack(ProjectBean json) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(json.getProjects());
		// Only the reply for offset 0 wraps the adapter in a scale-in animation adapter and stores
		// total. An empty result hides the list and shows the "no cases" text instead.
		if (start == 0) {
			AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            animAdapter.setInitialDelayMillis(500);
            mListView.setAdapter(animAdapter);
			total = json.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无案例");
				mListView.setVisibility(View.GONE);
			}
		}
		// With total 12, start goes 5, 10, 15. At 15 the load-more footer is swapped for footView
		// and onLoadMore stops requesting. The total != 0 test leaves the empty case to
		// noDateView.
		start = start + 5;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}

	}

	@Override
	public void onErrorProjectCallBack(String json) {
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	private void refreshUrl(int start) {
		// lgName comes from the base class and is sent as the viewing user. This fragment receives
		// the success and error callbacks.
		mTask.hidDiaHttpTask(mActivity, "http://api.interior-app.example/v2/user/"
				+ proName + "/projects?start=" + start + "&count=5&user="
				+ lgName, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, SingleProjectActivity.class);
		// Position indexes the adapter directly, since this list adds no header view.
		intent.putExtra("project_id", mAdapter.getItem(position).getId());
		intent.putExtra("pos", position);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserProjectFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserProjectFragment");
	}

}
