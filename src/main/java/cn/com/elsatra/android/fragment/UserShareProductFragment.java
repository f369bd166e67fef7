/*
 * Shows the products one user has shared in a two-column adapter, eight per request. The first
 * successful reply builds the adapter, wraps it in a scale-in animation adapter and records total.
 * Each reply moves start on by 8. onLoadMore requests the next page while start is below total.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.elsatra.android.adapter.ZrcPriceProductAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.port.ProductListCallBack;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.ProductListTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

public class UserShareProductFragment extends BaseListFragment implements
		LoadMoreListView.OnLoadMoreListener, ProductListCallBack {

	private ProductListTask mTask;
	private ZrcPriceProductAdapter mAdapter;
	private int start = 0;
	/**
	 * -1 until the first reply, so onLoadMore fetches nothing before the real total is known.
	 */
	private int total = -1;
	private String proName = null;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		Bundle data = getArguments();
		proName = data.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(0);
		// The task is obtained here rather than in onCreate, so refreshUrl can only run once the
		// view exists.
		mTask = ProductListTask.getInstanceFlowTask();
		refreshUrl(start);
	}

	private void refreshUrl(int start) {
		mTask.hidDiaHttpTask(mActivity, "http://api.interior-app.example/v2/user/"
				+ proName + "/products?start=" + start + "&count=8&user="
				+ lgName, this);
	}

	@Override
	public void onSucceedCallBack(ProductBean json) {
		if(start == 0){
			// The adapter is created only when the reply for offset 0 arrives, so it is null
			// before then. Every reply that arrives while start is 0 begins with a fresh adapter.
			mAdapter = new ZrcPriceProductAdapter(mActivity, 2);
		}
		mListView.onLoadMoreComplete();
		mAdapter.addItemsInGrid(json.getProducts());
		if (start == 0) {
			AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            animAdapter.setInitialDelayMillis(500);
            mListView.setAdapter(animAdapter);
			total = json.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无分享的产品");
			}
		}
		// With total 20, start goes 8, 16, 24. At 24 the load-more footer is replaced by footView
		// and loading stops.
		start = start + 8;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String json) {
		super.onErrorCallBack(json);
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserShareProductFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserShareProductFragment");
	}

	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
	}
}
